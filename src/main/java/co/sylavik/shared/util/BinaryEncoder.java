package co.sylavik.shared.util;

/** Turns bytes into text (Base64Encoder writes them as Base64 on one line). */
public interface BinaryEncoder {

    String encode(byte[] data);
}
