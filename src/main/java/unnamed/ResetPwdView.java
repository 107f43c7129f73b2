/*
 * Password screen events: input changes across three fields, submit and cancel.
 */
package unnamed;

public interface ResetPwdView {
  void onInputChanged(String account, String pwd, String repeat);

  void onSubmit(String account, String pwd);

  void onCancel();
}
