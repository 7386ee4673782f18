/*
 * Wizard page that lists the logged-in user's project names from the server and lets the user pick
 * one. createControl starts the remote connector with the server-name preference and opens a login
 * dialog when the session has no user. It then fills a list with the names returned for that
 * user's id. Picking an entry passes the name to the next page as its file name, stores it here
 * and marks the page complete. Until then the page stays incomplete.
 */
package org.evmemex.dawn.runtime.client.diagram.part;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Set;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.evmemex.dawn.runtime.client.DawnRuntimePlugin;
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.diagram.views.UserLoginDialog;
import org.evmemex.dawn.runtime.client.diagram.views.preferences.PreferenceConstants;
import org.evmemex.dawn.runtime.client.exceptions.DawnRemoteConnectorNotInitializedException;
import org.evmemex.dawn.runtime.client.exceptions.ServerNotAvailableException;
import org.evmemex.dawn.runtime.metadata.LocalSession;

public class DawnJoiningWizardPage extends WizardPage {

  /**
   * Name of the project last picked in the list; null until a selection is made.
   */
  private String fileName;

  private Text text;

  private List projectList;

  public DawnJoiningWizardPage(String wizardTitle, IStructuredSelection selection, String pageName) {
    super(pageName);

  }

  public String getFileName() {
    return this.fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  /**
   * The field is created in createControl, so this returns null before that call or when it
   * stopped at an exception.
   */
  public Text getText() {
    return text;
  }

  @Override
  public void createControl(Composite parent) {

    Composite comp = new Composite(parent, SWT.NONE);
    comp.setLayout(new GridLayout(2, false));

    Label label = new Label(comp, SWT.NONE);
    label.setText("Select a Project Name:");

    try {
      AbstractUIPlugin pluginInstance = DawnRuntimePlugin.getPlugin();
      DawnRemoteConnector.initialize(pluginInstance.getPreferenceStore().getString(PreferenceConstants.P_SERVER_NAME));
      // Only a message is shown; the login and the project query below still run.
      if (!DawnRemoteConnector.isServerAvailable()) {
        MessageDialog.openError(DawnEditorHelper.getActiveShell(), "server not available", "The server is not available");
      }

      // The login dialog opens only when the session has no user. The project query below reads
      // that user's id; without one (the dialog was cancelled) the list stays empty.
      if (LocalSession.mfInstance.getUser() == null) {
        UserLoginDialog userLoginDialog = new UserLoginDialog(DawnEditorHelper.getActiveShell());
        userLoginDialog.open();
      }

      // With no user (for example, the login was cancelled), an empty set gives an empty list and
      // no server call is made.
      Set<String> projectNames = LocalSession.mfInstance.getUser() == null ? Collections.<String> emptySet()
          : DawnRemoteConnector.getInstance().getMyProjectNames(LocalSession.mfInstance.getUser().getId());

      projectList = new List(comp, SWT.MULTI | SWT.READ_ONLY | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
      // The array is sized to the set, so toArray fills it in place; item order follows the set's
      // iteration order.
      String[] items = new String[projectNames.size()];
      projectList.setItems(projectNames.toArray(items));
      projectList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
      projectList.addListener(SWT.Selection, new Listener() {

        @Override
        public void handleEvent(Event e) {
          // Only one index is read, so one name is passed on even with several selected. The next
          // page is cast to WizardNewFileCreationPage, so any other page type fails here with a
          // ClassCastException.
          int selectionIndex = projectList.getSelectionIndex();
          String item = projectList.getItem(selectionIndex);

          ((WizardNewFileCreationPage) getNextPage()).setFileName(item);
          DawnJoiningWizardPage.this.setFileName(item);
          DawnJoiningWizardPage.this.setPageComplete(true);
        }

      });

      text = new Text(comp, SWT.BORDER);
      setControl(comp);
      // The page can only be finished once the selection listener above has run.
      setPageComplete(false);
    } catch (RemoteException e1) {
      e1.printStackTrace();
      MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "Could not read the projects from the server");
      // the page shows no list and cannot be finished
      setControl(comp);
      setPageComplete(false);
    } catch (ServerNotAvailableException e) {
      MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "Server not available");
    } catch (DawnRemoteConnectorNotInitializedException e) {
      // Only the stack trace is printed; the user sees no message.
      e.printStackTrace();
    }
  }

  /**
   * Reports an error and returns false while nothing is selected, since getSelectionIndex gives
   * -1. It needs projectList, so it only works after createControl has built the list.
   */
  private boolean validatePage() {
    if (projectList.getSelectionIndex() == -1) {
      MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "Please select one diagram");
      return false;
    }

    return true;
  }
}
