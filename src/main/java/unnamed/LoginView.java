/*
 * Operations a login screen exposes so other code can toggle progress, show toasts or titled
 * messages, lock input, control cancelability, reset fields and close the screen.
 */
package unnamed;

public interface LoginView {
	public abstract void showProgress();
	
	public abstract void showToast(String message);

	public abstract void showMessage(String title, String content);
	
	public abstract void setEnabled(boolean bool);
	
	public abstract void hideProgress();

	public abstract void setCancelable(boolean cancelable);
	
	public abstract void finishView();

	public abstract void clearInput();
	
	public abstract void requestFocus();

	public abstract void reset();

}
