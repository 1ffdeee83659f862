// Host stand-in.
package kd.bos.form;

public interface IConfirmCallBack {
}
