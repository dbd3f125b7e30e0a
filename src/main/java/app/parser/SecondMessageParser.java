package app.parser;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;

public final class SecondMessageParser extends AbstractParser {
    /**
     * Builds a SecondMessage straight from the stream; the extension registry is not passed on.
     */
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new ProtoMessages.SecondMessage(input);
    }
}
