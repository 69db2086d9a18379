/*
 * Modal dialog that asks whether to print "Documentazione" or "Invio" and reports the answer as an
 * int code. showAndGetChoice builds the dialog, and setVisible(true) blocks until a closing path
 * hides it, then reads the static choice field. The field is written just before closeDialog by
 * actionPerformed (Annulla or Stampa) or by WinAdap (title-bar close). Pressing Stampa with
 * neither radio button selected shows a message and leaves the dialog open with choice unchanged.
 */
package zallavo.IDAC.guiUNI;

import zallavo.IDAC.gui.MainWin;
import zallavo.IDAC.gui.UIFactory;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDAC.swingset.SingleRadioButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Presenta l'interfaccia grafica per la scelta del tipo di stampa.
 */
public class StampaInviaDialog extends JDialog implements ActionListener { 
  
  private static final long serialVersionUID = -9221364090160994994L;
  
  JPanel form;
  JPanel panBut;
  /**
   * Both buttons go into one ButtonGroup, so at most one is selected; at the start neither is,
   * which is the case the Stampa check rejects.
   */
  SingleRadioButton radDocumentaz, radStampaInvio;
  
  
  // CREATE
  
  class WinAdap extends WindowAdapter {
    /**
     * Closing from the title bar sets choice to cancel, so showAndGetChoice returns CHOICE_CANCEL.
     */
    public void windowClosing(WindowEvent e) {
      choice = CHOICE_CANCEL;
      closeDialog();
    }
  }


 
  // CONSTRUCTOR
  
  public StampaInviaDialog(Frame owner) {
    // The true argument makes the dialog modal, which is what lets showAndGetChoice wait for the
    // user.
    super(owner, "Stampa/Invia", true);
    setSize(312, 200);
    setLocationRelativeTo(owner);
    setBackground(Color.lightGray);
    
    form = new JPanel();
    // With a null layout, every child is placed only by the setBounds calls in initializeForm.
    form.setLayout(null);
    
    panBut = initializeButtonPanel();
    
    initializeForm();
    
    getContentPane().add(form, BorderLayout.CENTER);
    getContentPane().add(panBut, BorderLayout.SOUTH);
    
    addWindowListener(new WinAdap());
  }
  
  
 
  // DYNAMIC FUNCTIONS
 
  public static final int CHOICE_CANCEL = 0;
  public static final int CHOICE_DOCUM  = 1;
  public static final int CHOICE_INVIO  = 2;
  /**
   * Static, so all instances share one value; showAndGetChoice returns whatever the last closing
   * path wrote.
   */
  static int choice;

  @Override
  public void actionPerformed(ActionEvent e) {
    // Matches the action commands set in initializeButtonPanel, so "Stampa" matches even though
    // the button label is padded with spaces.
    String action=e.getActionCommand();
    
    // Determine which button has been pressed.
    
    if (action.equals("Annulla")) {
        
      choice = CHOICE_CANCEL;
      closeDialog();
      
    } else if (action.equals("Stampa")) {
   	  //se non è stata fatta nessuna scelta non proseguo con la stampa/invio
    	if ((!radStampaInvio.isSelected()) && (!radDocumentaz.isSelected())) {
            // The message hides the dialog, shows the notice, shows the dialog again and gives
            // focus to the Invio button; return skips setting choice.
            validationMsg("E' necessario indicare il tipo di stampa", radStampaInvio);
            return;
          }
    	  
        // The check above guarantees one button is selected, so the else branch means Invio.
        if (radDocumentaz.isSelected()) {
          choice = CHOICE_DOCUM;
          closeDialog();
        }else {
          choice = CHOICE_INVIO;
          closeDialog();
        }
       
     
    }
  }
  
  
  // UTILITY FUNCTIONS
  
  // Chiusura della finestra di dialogo.
  
  public void closeDialog() {
    setVisible(false);
    // setVisible(false) releases the modal wait in showAndGetChoice; dispose then frees the
    // window's native resources.
    dispose();
  }
  

  
  
  private JPanel initializeButtonPanel() {
    JPanel panBut = new JPanel();
    
    JButton butOK = new JButton("  Stampa  ");

    butOK.setActionCommand("Stampa");
    butOK.addActionListener(this);
    panBut.add(butOK);
    
    JButton butCancel = new JButton("Annulla");
    
    butCancel.setActionCommand("Annulla");
    // Gives Annulla the preferred size of the padded Stampa button, so both buttons have the same
    // size.
    butCancel.setPreferredSize(butOK.getPreferredSize());
    butCancel.addActionListener(this);
    panBut.add(butCancel);
    
    panBut.setBorder(UIFactory.createLightGrayBorder(true));
    return panBut;
  }
  
  private void initializeForm() {
    // The label spans wid-ins*2, that is 304-20=284 pixels, starting 10 pixels in from the left
    // and top.
    int wid=304;
    int ins=10;
    LabelComponent l=new LabelComponent("Selezionare il tipo stampa:", SwingConstants.LEFT);
    l.setBounds(ins, ins, wid-ins*2, 30);
    // With a null layout the "100%" constraint plays no part in placement; setBounds decides.
    form.add(l, "100%");
    
    ButtonGroup tbg=new ButtonGroup();
    radDocumentaz=new SingleRadioButton("0", "Documentazione", "1");
    
    radDocumentaz.setBackground(getBackground());
    radDocumentaz.setBounds(ins*2, 40, 240, 18);
    form.add(radDocumentaz);
    tbg.add(radDocumentaz);
    
    radStampaInvio=new SingleRadioButton("0", "Invio", "1");
    radStampaInvio.setBackground(getBackground());
    // Invio is sized to its own preferred width, while Documentazione gets a fixed 240 pixels.
    radStampaInvio.setBounds(ins*2, 70, radStampaInvio.getPreferredSize().width, 18);
    form.add(radStampaInvio);
    tbg.add(radStampaInvio);
  
  }
  
  /**
   * Dialog modale che ritorna come scelta dopo la pressione di uno dei bottoni
   */
  public static int showAndGetChoice(Frame owner) {
    new StampaInviaDialog(owner).setVisible(true);
    // Returns CHOICE_CANCEL, CHOICE_DOCUM or CHOICE_INVIO, depending on which path closed the
    // dialog.
    return choice;
  }

  
  // UTILITY FUNCTIONS
  
  private void updateEnabledLook(JComponent comp, boolean enabled) {
    // Enabled components get white background and black text; disabled ones get light gray and
    // gray.
    comp.setEnabled(enabled);
    comp.setBackground(enabled? Color.white : Color.lightGray);
    comp.setForeground(enabled? Color.black : Color.gray);
  }
  
  /**
   * Mostra il messaggio di errore (di controllo) all'utente.
   */
  public void validationMsg(String msg) {
    // Hides the dialog while the message box is open, then shows it again so the user can make a
    // choice.
    setVisible(false);
    MainWin.showMsgDialog(msg, "Attenzione",
        JOptionPane.INFORMATION_MESSAGE);
    setVisible(true);
  }

  public void validationMsg(String msg, Component comp) {
    validationMsg(msg);
    comp.requestFocus();
  }
  
}
