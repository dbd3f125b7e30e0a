package app.parser;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

import protobuf.AbstractParser;
import protobuf.CodedInputStream;
import protobuf.ExtensionRegistryLite;

public final class ThirdMessageParser extends AbstractParser {
    /**
     * Passes the extension registry on to the ThirdMessage constructor along with the stream.
     */
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new ProtoMessages.ThirdMessage(input, extensionRegistry);
    }
}
