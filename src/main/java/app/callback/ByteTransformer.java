package app.callback;

/**
 * ***************************************************************************
 * 文 件 名 : ByteTransformer.java
 * 功    能 : 字节编解码转换器接口
 * ****************************************************************************
 */
public interface ByteTransformer {

    /**
     * 字节编解码转换
     *
     * @param pValues 字节数组
     * @param pMode   模式
     * @return 转换后的字节
     */
    byte[] transform(byte[] pValues, int pMode);
}
