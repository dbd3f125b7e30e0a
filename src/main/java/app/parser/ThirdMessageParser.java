package app.parser;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;

public final class ThirdMessageParser extends AbstractParser {
    /**
     * Passes the extension registry on to the ThirdMessage constructor along with the stream
     * (kotlin-reflect's JvmProtoBuf.JvmPropertySignature, which holds nested messages; its
     * constructor is package-private, so through its public PARSER).
     */
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return JvmProtoBuf.JvmPropertySignature.PARSER.parsePartialFrom(input, extensionRegistry);
    }
}
