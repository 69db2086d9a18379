package talvalix.BQJBP900.utility;

import zallavo.IDAC.swingset.ComboInput;
import zallavo.IDAC.swingset.ComboInputExt;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.TreeCellEditor;

import talvalix.BQJAA000.models.GridModel;
import talvalix.BQJAA000.models.StringaDoc;
import talvalix.BQJAA000.models.ValutaDoc;
import talvalix.BQJBP100.areadati.RigaInps;

// ------------------------------------------------------------------------------
// ------------------------------------------------------------------------------
public class InpsCellEditor extends AbstractCellEditor implements TableCellEditor, TreeCellEditor {
	private static final long serialVersionUID = 1L;

	/**
	 * True while getTableCellEditorComponent loads the combo, so the action and item events this
	 * causes do not stop editing halfway through setup.
	 */
	protected boolean lock = false;

	/**
	 * The three causal tables below are built on first use and then shared by every editor
	 * instance.
	 */
	private static String[] causaliAPCP = null;

	private static String[] causaliP10PXX = null;

	private static String[] causaliAFCF = null;

	protected JComponent editorComponent;

	protected EditorDelegate delegate;

	/**
	 * With the default of 2, a mouse event starts editing only on a double click. Non-mouse events
	 * always start it.
	 */
	protected int clickCountToStart = 2;

// ------------------------------------------------------------------------------
// ------------------------------------------------------------------------------
	public InpsCellEditor(final JTextField textField) {
		editorComponent = textField;

		delegate = new EditorDelegate() {
			private static final long serialVersionUID = 3665875016451172611L;

			@Override
			public void setValue(Object value) {
				textField.setText((value != null) ? value.toString() : "");
			}

			@Override
			public Object getCellEditorValue() {
				return textField.getText();
			}
		};

		// Pressing Enter in the field fires an action, which ends editing through the delegate.
		textField.addActionListener(delegate);
	}

// ------------------------------------------------------------------------------
// ------------------------------------------------------------------------------
	public InpsCellEditor(final JComboBox comboBox) {
		editorComponent = comboBox;
		// Swing's combo UI reads this client property and adapts its key and popup handling to use
		// inside a table.
		comboBox.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);

		delegate = new EditorDelegate() {
			private static final long serialVersionUID = -5842338518422300763L;

			@Override
			public void setValue(Object value) {
				// ---------------------------------------------------------------
				// sull'area dati c'è solo ComboInput
				// ---------------------------------------------------------------
				if (comboBox instanceof ComboInput) {
					((ComboInput) comboBox).setValore((String) value);
				} else {
					comboBox.setSelectedItem(value);
				}
			}

			@Override
			public Object getCellEditorValue() {
				// ------------------------------------------------------
				// sull'area dati c'è solo ComboInput
				// ------------------------------------------------------
				if (comboBox instanceof ComboInput) {
					return ((ComboInput) comboBox).getValore();
				}
				return comboBox.getSelectedItem();
			}

			@Override
			public boolean shouldSelectCell(EventObject anEvent) {
				// A drag does not select the cell, so dragging across the combo leaves the table
				// selection unchanged.
				if (anEvent instanceof MouseEvent) {
					MouseEvent e = (MouseEvent) anEvent;
					return e.getID() != MouseEvent.MOUSE_DRAGGED;
				}
				return true;
			}

			@Override
			public boolean stopCellEditing() {
				// For an editable combo, this pushes the typed text into the selection before
				// editingStopped is fired. Without it the table would read the old selected item.
				if (comboBox.isEditable()) {
					// Commit edited value.
					comboBox.actionPerformed(new ActionEvent(InpsCellEditor.this, 0, ""));
				}
				return super.stopCellEditing();
			}
		};
		// Picking an item ends editing unless lock is set.
		comboBox.addActionListener(delegate);
	}

// ------------------------------------------------------------------------------
// ------------------------------------------------------------------------------
	@Override
	public boolean shouldSelectCell(EventObject anEvent) {
		return delegate.shouldSelectCell(anEvent);
	}

// ------------------------------------------------------------------------------
// ------------------------------------------------------------------------------
	private static String[] getCausaliAFCF() {
		// Index 0 holds the descriptions and index 1 the codes, both separated by '*'. The nth
		// description belongs to the nth code, so both strings must keep the same count and order.
		// For example, "AF*CF" pairs with two descriptions.
		if (causaliAFCF != null) {
			return causaliAFCF;
		}
		// ------------------------------------------------------
		// array di elementi
		// ------------------------------------------------------
		causaliAFCF = new String[2];
		// ------------------------------------------------------
		// 0 - descizioni
		// ------------------------------------------------------
		causaliAFCF[0] = "AF - Artigiani e commercianti - contrib. sul minimale e correnti" + "*" +
				"CF - Artigiani e commercianti - contrib. sul minimale e correnti";
		// ------------------------------------------------------
		// 1 - codici
		// ------------------------------------------------------
		causaliAFCF[1] = "AF*CF";
		return causaliAFCF;
	}

// ------------------------------------------------------------------------------
// ------------------------------------------------------------------------------
	private static String[] getCausaliAPCP() {
		if (causaliAPCP != null) {
			return causaliAPCP;
		}
		// ------------------------------------------------------
		// array di elementi
		// ------------------------------------------------------
		causaliAPCP = new String[2];
		// ------------------------------------------------------
		// 0 - descizioni
		// ------------------------------------------------------
		causaliAPCP[0] = "AP - Artigiani e commercianti - contrib. extra minimale e corr." + "*" +
				"CP - Artigiani e commercianti - contrib. extra minimale e corr.";
		// ------------------------------------------------------
		// 1 - codici
		// ------------------------------------------------------
		causaliAPCP[1] = "AP*CP";
		return causaliAPCP;
	}

// ------------------------------------------------------------------------------
// ------------------------------------------------------------------------------
	private static String[] getCausaliP10PXX() {
		if (causaliP10PXX != null) {
			return causaliP10PXX;
		}
		// ------------------------------------------------------
		// array di elementi
		// ------------------------------------------------------
		causaliP10PXX = new String[2];
		// ------------------------------------------------------
		// 0 - descizioni
		// ------------------------------------------------------
		causaliP10PXX[0] = "P10 - Gestione 10% professionisti*PXX - Gestione 10% professionisti";
		// ------------------------------------------------------
		// 1 - codici
		// ------------------------------------------------------
		causaliP10PXX[1] = "P10*PXX";
		return causaliP10PXX;
	}

// ------------------------------------------------------------------------------
// ------------------------------------------------------------------------------
	public Component getComponent() {
		return editorComponent;
	}

// ------------------------------------------------------------------------------
// ------------------------------------------------------------------------------
	/**
	 * Specifies the number of clicks needed to start editing.
	 * 
	 * @param count
	 *            an int specifying the number of clicks needed to start editing
	 * @see #getClickCountToStart
	 */
	public void setClickCountToStart(int count) {
		clickCountToStart = count;
	}

// ------------------------------------------------------------------------------
// ------------------------------------------------------------------------------
	/**
	 * Returns the number of clicks needed to start editing.
	 * 
	 * @return the number of clicks needed to start editing
	 */
	public int getClickCountToStart() {
		return clickCountToStart;
	}

// ------------------------------------------------------------------------------
// ------------------------------------------------------------------------------
	// 
	// Modifying
	// 

	/**
	 * Forwards the message from the <code>CellEditor</code> to the <code>delegate</code>.
	 * 
	 * @see EditorDelegate#getCellEditorValue
	 */
	@Override
	public Object getCellEditorValue() {
		return delegate.getCellEditorValue();
	}

// ------------------------------------------------------------------------------
// ------------------------------------------------------------------------------
	/**
	 * Forwards the message from the <code>CellEditor</code> to the <code>delegate</code>.
	 * 
	 * @see EditorDelegate#isCellEditable(EventObject)
	 */
	@Override
	public boolean isCellEditable(EventObject anEvent) {
		return delegate.isCellEditable(anEvent);
	}

	/**
	 * Forwards the message from the <code>CellEditor</code> to the <code>delegate</code>.
	 * 
	 * @see EditorDelegate#stopCellEditing
	 */
	@Override
	public boolean stopCellEditing() {
		return delegate.stopCellEditing();
	}

// ------------------------------------------------------------------------------
// ------------------------------------------------------------------------------
	/**
	 * Forwards the message from the <code>CellEditor</code> to the <code>delegate</code>.
	 * 
	 * @see EditorDelegate#cancelCellEditing
	 */
	@Override
	public void cancelCellEditing() {
		delegate.cancelCellEditing();
	}

// ------------------------------------------------------------------------------
// ------------------------------------------------------------------------------
	// 
	// Implementing the TreeCellEditor Interface
	// 

	/**
	 * Implements the <code>TreeCellEditor</code> interface.
	 */
	@Override
	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
		// The node is turned into text first, so the delegate always receives a String.
		String stringValue = tree.convertValueToText(value, isSelected, expanded, leaf, row, false);
		delegate.setValue(stringValue);
		return editorComponent;
	}

// ------------------------------------------------------------------------------
// ------------------------------------------------------------------------------
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// The table model must be a GridModel. Each time editing starts, the cell background is
		// reset to white.
		GridModel model = (GridModel) table.getModel();
		model.getCellAttribute().setBackground(Color.white, row, column);

		if (editorComponent instanceof ComboInput) {
			lock = true;
			ComboInput cbo = (ComboInput) editorComponent;
			// Only column 1 gets its code list rebuilt for each row, from the row's hidden
			// RigaInps.
			if (column == 1) {
				// A row without a hidden object is completed here. Its row vector must have at
				// least 11 elements, because indexes 0, 5, 7 and 10 are written.
				RigaInps hRiga = ((RigaInps) model.getItemRow(row).getHideObject());
				// --------------------------------------------
				// riga sezione 2 ?
				// --------------------------------------------
				if (hRiga == null) {
					hRiga = new RigaInps();
					hRiga.setAiuto("Versamenti derivanti dal Saldo di Sezione II del Quadro RR");
					// --------------------------------------------
					// rigo(colonna) 2 a sinistra
					// --------------------------------------------
					hRiga.setRifA("002009");
					// --------------------------------------------
					// rigo(colonna) 2 a destra
					// --------------------------------------------
					hRiga.setRifDa("002009");
					// --------------------------------------------
					// mostra il bottone di informazione in prima colonna
					// --------------------------------------------
					model.getItemRow(row).getRowVector().setElementAt(Costanti.imgInfoIcon, 0);
					// --------------------------------------------
					// riga(colonna) a sinistra
					// --------------------------------------------
					model.getItemRow(row).getRowVector().setElementAt(Integer.toString(2009), 5);
					// --------------------------------------------
					// riga(colonna) a destra
					// --------------------------------------------
					model.getItemRow(row).getRowVector().setElementAt(Integer.toString(2009), 7);
					// --------------------------------------------
					// mostra il bottone di elimina in ultima colonna
					// --------------------------------------------
					model.getItemRow(row).getRowVector().setElementAt(Costanti.imgElimina, 10);
					// --------------------------------------------
					// classe hideObject
					// --------------------------------------------
					model.getItemRow(row).setHideObject(hRiga);
				}
				// --------------------------------------------
				// carica le causali in codici e descizioni
				// --------------------------------------------
				String descrizioni = "";
				String codici = "";
				// "minimale" is tested first, so a key that contains it gets AF/CF even when it
				// also starts with "RR_SezI_". Any key matching neither test gets P10/PXX.
				if (hRiga.getKey().indexOf("minimale") > -1) {
					descrizioni = getCausaliAFCF()[0];
					codici = getCausaliAFCF()[1];
				} else if (hRiga.getKey().startsWith("RR_SezI_")) {
					descrizioni = getCausaliAPCP()[0];
					codici = getCausaliAPCP()[1];
				} else // riga sezione 2 P10PXX
				{
					descrizioni = getCausaliP10PXX()[0];
					codici = getCausaliP10PXX()[1];
				}
				// --------------------------------------------
				// imposta codici e descizioni
				// --------------------------------------------
				((ComboInputExt) cbo).setValues(codici);
				((ComboInputExt) cbo).setDescrizioni(descrizioni);
			}
			// Only a String value is loaded. Null or another type leaves the combo's previous
			// selection in place.
			if (value instanceof String) {
				cbo.setEnabled(false);
				cbo.setValore((String) value);
				cbo.setEnabled(true);
			}
			lock = false;
		} else if (editorComponent instanceof JTextField) {
			JTextField txt = (JTextField) editorComponent;
			// The value must be a String. A text field whose document is neither ValutaDoc nor
			// StringaDoc is not loaded at all, and the delegate is not called.
			if (txt.getDocument() instanceof ValutaDoc) {
				ValutaDoc mod = (ValutaDoc) txt.getDocument();
				mod.setPreviousText((String) value);
				mod.resetChange();
				mod.setText((String) value);
			} else if (txt.getDocument() instanceof StringaDoc) {
				StringaDoc mod = (StringaDoc) txt.getDocument();
				mod.resetChange();
				mod.setText((String) value);
			}
		} else {
			// Any other component, including a combo that is not a ComboInput, is loaded through
			// the delegate.
			delegate.setValue(value);
		}
		return editorComponent;
	}

// ------------------------------------------------------------------------------
// ------------------------------------------------------------------------------
	/**
	 * The protected <code>EditorDelegate</code> class.
	 */
	protected class EditorDelegate implements ActionListener, ItemListener, Serializable {
		private static final long serialVersionUID = 6660281170046840477L;

		protected Object value;

		/**
		 * Returns the value of this cell.
		 * 
		 * @return the value of this cell
		 */
		public Object getCellEditorValue() {
			return value;
		}

		/**
		 * Sets the value of this cell.
		 * 
		 * @param value
		 *            the new value of this cell
		 */
		public void setValue(Object value) {
			this.value = value;
		}

		/**
		 * Returns true if <code>anEvent</code> is <b>not</b> a <code>MouseEvent</code>. Otherwise, it returns true if the necessary number of clicks have occurred, and returns false otherwise.
		 * 
		 * @param anEvent
		 *            the event
		 * @return true if cell is ready for editing, false otherwise
		 * @see #setClickCountToStart
		 * @see #shouldSelectCell
		 */
		public boolean isCellEditable(EventObject anEvent) {
			if (anEvent instanceof MouseEvent) {
				return ((MouseEvent) anEvent).getClickCount() >= clickCountToStart;
			}
			return true;
		}

		/**
		 * Returns true to indicate that the editing cell may be selected.
		 * 
		 * @param anEvent
		 *            the event
		 * @return true
		 * @see #isCellEditable
		 */
		public boolean shouldSelectCell(EventObject anEvent) {
			return true;
		}

		/**
		 * Returns true to indicate that editing has begun.
		 * 
		 * @param anEvent
		 *            the event
		 */
		public boolean startCellEditing(EventObject anEvent) {
			return true;
		}

		/**
		 * Stops editing and returns true to indicate that editing has stopped. This method calls <code>fireEditingStopped</code>.
		 * 
		 * @return true
		 */
		public boolean stopCellEditing() {
			// Listeners such as JTable read getCellEditorValue when notified, so the component
			// must already hold the final value.
			fireEditingStopped();
			return true;
		}

		/**
		 * Cancels editing. This method calls <code>fireEditingCanceled</code>.
		 */
		public void cancelCellEditing() {
			fireEditingCanceled();
		}

		/**
		 * When an action is performed, editing is ended.
		 * 
		 * @param e
		 *            the action event
		 * @see #stopCellEditing
		 */
		public void actionPerformed(ActionEvent e) {
			// Events raised while the editor is being loaded (lock true) are ignored.
			if (lock == false) {
				InpsCellEditor.this.stopCellEditing();
			}
		}

		/**
		 * When an item's state changes, editing is ended.
		 * 
		 * @param e
		 *            the item event
		 * @see #stopCellEditing
		 */
		public void itemStateChanged(ItemEvent e) {
			if (lock == false) {
				InpsCellEditor.this.stopCellEditing();
			}
		}
	}
}
