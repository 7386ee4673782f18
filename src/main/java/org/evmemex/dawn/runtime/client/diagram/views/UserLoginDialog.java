/*
 * Login dialog that checks a user name and password against the server and, on success, places a
 * logged-in User in the local session. okPressed sends both field values to userLogin and gets
 * back a code. A negative code means refusal; any other code becomes the user's id. After a
 * refusal or a RemoteException the dialog stays open for another try; otherwise it closes. Callers
 * such as the joining wizard page then read LocalSession to see whether a user was set.
 */
package org.evmemex.dawn.runtime.client.diagram.views;

import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.impl.UserImpl;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.exceptions.DawnRemoteConnectorNotInitializedException;
import org.evmemex.dawn.runtime.client.exceptions.ServerNotAvailableException;
import org.evmemex.dawn.runtime.metadata.LocalSession;

public class UserLoginDialog extends Dialog {

  private static Logger logger = Logger.getLogger(UserLoginDialog.class);

  private Text usernameField;

  private Text passwordField;

  public UserLoginDialog(Shell parentShell) {
    super(parentShell);
  }

  @Override
  public void okPressed() {
    String uName = usernameField.getText();
    String pWord = passwordField.getText();
    // Only the user name is logged, never the password.
    logger.info(uName);

    try {
      int returnCode = DawnRemoteConnector.getInstance().userLogin(uName, pWord);
      // A code of -1 is refused and leaves the dialog open; a code of 0 or 7 is accepted as that
      // user id.
      if (returnCode < 0) {
        logger.info("returncode from Server: " + returnCode);
        MessageDialog.openError(DawnEditorHelper.getActiveShell(), "Login unsuccessful",
            "Could not log in. Please check password or username");
        return;
      } else {
        // create the user object for the successful login
        User user = new UserImpl();
        // This id is what the joining wizard page later passes to getMyProjectNames.
        user.setId(returnCode);
        user.setUsername(uName);
        user.setPassword(pWord);
        user.setLoggedIn(true);
        // set logged in User
        LocalSession.mfInstance.setUser(user);
      }
    } catch (RemoteException e) {
      e.printStackTrace();
      MessageDialog.openError(DawnEditorHelper.getActiveShell(), "Login unsuccessful", "Could not log in. The server reported an error");
      // the dialog stays open, as for a refused login
      return;
    } catch (ServerNotAvailableException e) {
      // No user is stored here; the code falls through to close(), so callers find the session
      // still without a user.
      MessageDialog.openError(DawnEditorHelper.getActiveShell(), "Login unsuccessful", "Could not log in. Server not available");
    } catch (DawnRemoteConnectorNotInitializedException e) {
      e.printStackTrace();
    }
    // This is reached after a successful login and after the other caught exceptions, so only a
    // refused login and a failed remote call leave the dialog open.
    close();
  }

  @Override
  protected Control createDialogArea(Composite parent) {

    // The base dialog area uses a GridLayout, which makes this cast valid. Two columns put each
    // label to the left of its field.
    Composite comp = (Composite) super.createDialogArea(parent);

    GridLayout layout = (GridLayout) comp.getLayout();
    layout.numColumns = 2;

    Label usernameLabel = new Label(comp, SWT.RIGHT);
    usernameLabel.setText("Username: ");

    usernameField = new Text(comp, SWT.SINGLE);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    usernameField.setLayoutData(data);

    Label passwordLabel = new Label(comp, SWT.RIGHT);
    passwordLabel.setText("Password: ");

    // SWT.PASSWORD masks the typed characters.
    passwordField = new Text(comp, SWT.SINGLE | SWT.PASSWORD);
    data = new GridData(GridData.FILL_HORIZONTAL);
    passwordField.setLayoutData(data);

    return comp;
  }
}
