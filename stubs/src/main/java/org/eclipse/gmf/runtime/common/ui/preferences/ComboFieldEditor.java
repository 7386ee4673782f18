/*
 * Stand-in for the GMF runtime's combo field editor (GMF is not served by any registry): a label
 * and a read-only combo whose items the caller adds. The preference holds the selected index ("0",
 * "1", ...), as the callers read it back. autoStorage stores each new selection at once.
 */
package org.eclipse.gmf.runtime.common.ui.preferences;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class ComboFieldEditor extends FieldEditor {

	public boolean autoStorage;

	private Combo combo;

	/**
	 * The value type (the index), the flags and the sizes are taken as given and not used by this
	 * stand-in.
	 */
	public ComboFieldEditor(String name, String labelText, Composite parent, int valueType, boolean flag, int width, int height, boolean readOnly) {
		init(name, labelText);
		createControl(parent);
	}

	public Combo getComboControl() {
		return combo;
	}

	@Override
	protected void adjustForNumColumns(int numColumns) {
		((GridData) combo.getLayoutData()).horizontalSpan = numColumns - 1;
	}

	@Override
	protected void doFillIntoGrid(Composite parent, int numColumns) {
		getLabelControl(parent);
		combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, numColumns - 1, 1));
		combo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (autoStorage) {
					store();
				}
			}
		});
	}

	@Override
	protected void doLoad() {
		select(getPreferenceStore().getString(getPreferenceName()));
	}

	@Override
	protected void doLoadDefault() {
		select(getPreferenceStore().getDefaultString(getPreferenceName()));
	}

	private void select(String value) {
		combo.select(value.length() == 0 ? -1 : Integer.parseInt(value));
	}

	@Override
	protected void doStore() {
		if (combo.getSelectionIndex() >= 0) {
			getPreferenceStore().setValue(getPreferenceName(), String.valueOf(combo.getSelectionIndex()));
		}
	}

	@Override
	public int getNumberOfControls() {
		return 2;
	}
}
