package app.parser;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;

public final class FirstMessageParser extends AbstractParser {
    /**
     * Builds a FirstMessage (kotlin-reflect's JvmProtoBuf.JvmMethodSignature, whose constructor is
     * package-private, so through its public PARSER) straight from the stream; the extension
     * registry is not passed on.
     */
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return JvmProtoBuf.JvmMethodSignature.PARSER.parsePartialFrom(input, ExtensionRegistryLite.getEmptyRegistry());
    }
}
