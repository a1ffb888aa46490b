/*
 * Plain holder for the two encrypted strings that SipBox.getValue() returns.
 */
package cfca.mobile.sip;

/**
 * {@link SipBox#getValue()} 的结果：加密后的输入值与加密后的客户端随机数
 */
public class SipResult {

    public String encryptedValue;

    public String encryptedClientRandom;
}
