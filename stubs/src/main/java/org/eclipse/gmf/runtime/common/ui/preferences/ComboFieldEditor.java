package org.eclipse.gmf.runtime.common.ui.preferences;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Stand-in for the GMF runtime's combo field editor (GMF is not served by any registry): a label
 * and a combo whose items the caller adds. With the value type INDEX the preference holds the
 * selected index ("0", "1", ...), as the callers read it back; otherwise the item's text.
 * autoStorage stores each new selection at once.
 */
public class ComboFieldEditor extends FieldEditor {

	public static final int INDEX = 1;

	public boolean autoStorage;

	private final int valueType;

	private final boolean readOnly;

	private Combo combo;

	/**
	 * The flag and the sizes are taken as given and not used by this stand-in.
	 */
	public ComboFieldEditor(String name, String labelText, Composite parent, int valueType, boolean flag, int width, int height, boolean readOnly) {
		this.valueType = valueType;
		this.readOnly = readOnly;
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
		combo = new Combo(parent, readOnly ? SWT.DROP_DOWN | SWT.READ_ONLY : SWT.DROP_DOWN);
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
		if (valueType == INDEX) {
			combo.select(value.length() == 0 ? -1 : Integer.parseInt(value));
		} else {
			combo.select(combo.indexOf(value));
		}
	}

	@Override
	protected void doStore() {
		if (combo.getSelectionIndex() >= 0) {
			getPreferenceStore().setValue(getPreferenceName(), valueType == INDEX ? String.valueOf(combo.getSelectionIndex()) : combo.getText());
		}
	}

	@Override
	public int getNumberOfControls() {
		return 2;
	}
}
