package app.parser;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;

public final class FourthMessageParser extends AbstractParser {
    /**
     * Builds a FourthMessage (kotlin-reflect's JvmProtoBuf.StringTableTypes.Record, the message
     * nested in the string table, whose constructor is package-private, so through its public
     * PARSER) from the stream alone; the extension registry is not passed on.
     */
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return JvmProtoBuf.StringTableTypes.Record.PARSER.parsePartialFrom(input, ExtensionRegistryLite.getEmptyRegistry());
    }
}
