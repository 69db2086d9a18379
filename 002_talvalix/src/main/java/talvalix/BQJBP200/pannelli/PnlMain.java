/*
 * Runs a Swing card-layout wizard that builds an F24 payment model from the file named in the
 * constructor, and drives three Back/Next/Finish buttons supplied by the caller. initialize
 * creates the user folders, starts a background preload of the lookup lists and builds a Factory
 * from the file. It then asks the user several questions, may restore a previously serialized
 * Factory whose CRC matches, and adds the cards in a fixed order. nextPage and prevPage validate
 * the current card through conferma and move ProgPnl and the CardLayout together, while
 * setButtonState enables buttons from ProgPnl and LastPnl. esito records the outcome of
 * initialize, chiudiF24 and confermaF24.
 */
package talvalix.BQJBP200.pannelli;

import zallavo.BQJCB102.config.ListaComuni;
import zallavo.BQJCB102.config.ListaProvincie;
import zallavo.BQJCB102.config.ListaTributiEntiLocali;
import zallavo.BQJCB102.config.ListaTributiErario;
import zallavo.BQJCB102.config.ListaTributiRegioni;

import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBP900.utility.Costanti;
import talvalix.BQJBP900.utility.Factory;
import talvalix.utility.Context;

public class PnlMain extends JPanel {
	private static final long serialVersionUID = 3178573226027144330L;
	/**
	 * Calls one lookup with a fixed key on each of five list classes in its own thread, ignoring
	 * IOExceptions; the results are discarded, so the calls matter only for their effects inside
	 * those classes.
	 */
	private class PreLoad implements Runnable {
		Thread runner = null;
		public PreLoad() {
		}
		public void run() {
			try {
				ListaProvincie.getProvNasc("RM");
			} catch (IOException ioe) {
			}
			try {
				ListaComuni.getComune("H501");
			} catch (IOException ioe) {
			}
			try {
				ListaTributiErario.getTributo("0000");
			} catch (IOException ioe) {
			}
			try {
				ListaTributiRegioni.getTributo("0000");
			} catch (IOException ioe) {
			}
			try {
				ListaTributiEntiLocali.getTributo("0000");
			} catch (IOException ioe) {
			}
			this.stop();
		}
		public void start() {
			runner = new Thread(this);
			runner.start();
		}
		/**
		 * Synchronized so that notify() holds the object's monitor, as Java requires; it also
		 * clears the runner reference once run has finished.
		 */
		public synchronized void stop() {
			runner = null;
			notify();
		}
	}

	/**
	 * Path of the loaded file, passed to the Factory constructor in initialize.
	 */
	private String NomeFile = new String("");
	private PnlInps P1 = null;
	private PnlCrediti P2 = null;
	private PnlDebiti P3 = null;
	private PnlEnti P4 = null;
	private PnlPagamento P5 = null;
	private JButton btnIndierto = null;
	private JButton btnAvanti = null;
	private JButton btnFine = null;
	
	/**
	 * LastPnl is the index of the last card added and ProgPnl the index of the card shown; e.g.
	 * with INPS rows and debit rows but no ICI and no credits the cards are PnlInps 0, PnlDebiti
	 * 1, PnlPagamento 2, so LastPnl is 2.
	 */
	private int LastPnl = -1;
	private int ProgPnl = -1;
	private boolean esito = false;
	private Factory _fact = null;
	
	//Istanze
	ActionListener goToPrev = new ActionListener(){
		public void actionPerformed(ActionEvent event){
			prevPage();
		}
	};
	ActionListener goToConferma = new ActionListener(){
		public void actionPerformed(ActionEvent event){
			confermaF24();
		}
	};
	ActionListener goToNext = new ActionListener(){
		public void actionPerformed(ActionEvent event){
			nextPage();
		}
	};
	/**
	 * Static so the static eliminaFileTelematici can use it; e.g. CF "ABC" accepts
	 * "abc_uni10x.f24", but a lower-case CF matches nothing because only the file name is
	 * upper-cased.
	 */
	static class Filtro implements FilenameFilter{
		String CF = "";
		Filtro(String cf){
			CF = cf;
		}
		
		public boolean accept(File path, String nome){
			// The name is upper-cased before matching (so the suffixes are too), while CF is compared exactly as passed.
			if ((nome.toUpperCase().startsWith(CF + "_" + "UNI10")) && (nome.toUpperCase().endsWith(".F24") || nome.toUpperCase().endsWith(".T24") || nome.toUpperCase().endsWith(".SER")))
				return true;
			else
				return false;
		}
	}
	
	/**
	 * Matches upper-cased names that start with nomeLike and end in .SER, so nomeLike must be
	 * upper case to match anything.
	 */
	class FiltroSer implements FilenameFilter{
		String nomeLike = "";
		
		FiltroSer(String nl){
			nomeLike = nl;
		}
		
		public boolean accept(File path, String nome){
			if ((nome.toUpperCase().startsWith(nomeLike)) && (nome.toUpperCase().endsWith(".SER")))
				return true;
			else
				return false;
		}
	}
	//End Istanze

	/**
	 * Costruttore delegato
	 * 
	 * @param NF
	 *            nome del file caricato
	 * @param pulsanti
	 * 			  pulsanti indietro, avanti e fine
	 */
	public PnlMain(String NF, JButton[] pulsanti) {
		// pulsanti must hold at least three buttons, in the order back, next, finish, or an
		// ArrayIndexOutOfBoundsException is thrown before initialize runs.
		NomeFile = NF;
		btnIndierto = pulsanti[0];
		btnAvanti = pulsanti[1]; 
		btnFine = pulsanti[2];
		initialize();
	}

	/**
	 * Costruttore delegato
	 * 
	 * @param NF
	 *            nome del file caricato
	 * @param indietro
	 * 			  pulsante indietro
	 * @param avanti
	 * 			  pulsante avanti
	 * @param fine
	 * 			  pulsante fine
	 */
	public PnlMain(String NF, JButton indietro, JButton avanti, JButton fine) {
		NomeFile = NF;
		btnIndierto = indietro;
		btnAvanti = avanti; 
		btnFine = fine;
		initialize();
	}
	
	/**
	 * If Factory construction failed in initialize, _fact is still null and these delegating
	 * getters throw NullPointerException.
	 */
	public String getCF(){
		return _fact.getCF();
	}
	public String getCognome(){
		return _fact.getCognome();
	}
	public String getNome(){
		return _fact.getNome();
	}
	
	/**
	 * Non implementata: restituisce sempre true
	 * @param NF	nome del IDF in corso di elaborazione
	 * @return	true
	 */
	public static Boolean presenzaImporti(String NF){
		return new Boolean(true);
	}
	
	/**
	 * controllo sulla richiesta delle coordinate bancarie
	 * (richieste se in uno dei file il carattere alla posizione 1673 e' '0')
	 * 
	 * @param listaFileF24	lista dei nomi dei file telematici
	 * @return true=se sono richieste le coordinate bancarie
	 * false=se non sono richieste
	 */
	public static Boolean richiedoCoordBanc(String[] listaFileF24){
		// Reads one byte at zero-based offset 1673 of each file in turn and returns true at the
		// first '0'; read() gives -1 past the end, so a shorter file counts as not requiring
		// coordinates. e.g. A has '1' and B has '0': A is closed in the else branch, and B returns
		// true and is closed by finally.
		boolean rc = false;
		RandomAccessFile RAF = null;
		try{
			for (int i = 0; i < listaFileF24.length; i++){
				RAF = new RandomAccessFile(listaFileF24[i], "r");
				if (RAF != null){
					RAF.seek(1673);
					if (RAF.read() == '0'){
						rc = true;
						return new Boolean(rc);
					}else{
						try{
							RAF.close();
						}catch (IOException ioe){}						
					}	
				}
			}			
		}catch (FileNotFoundException fnf){
			fnf.printStackTrace();
		}catch (IOException ioe){
			System.out.println(ioe.getMessage() == null ? ioe.toString() : ioe.getMessage());
		}finally{
			try{
				if (RAF != null)
					RAF.close();
			}catch(IOException ioe){				
			}
		}
		return new Boolean(rc);
	}
	
	/**
	 * Elimina i file telematici del contribuente dalle cartelle F24 e F24Temp
	 */
	public static void eliminaFileTelematici(String CF){
		// The two folders are handled independently: a missing F24 folder is only reported, and
		// F24Temp is still cleaned; failed deletions are ignored.
		Filtro filtro = new Filtro(CF);
		String[] dir = (String[])null;
		File fPath = null;
		fPath = new File(Context.getRootPath() + File.separator + "F24");
		if (fPath != null && fPath.exists()){
			dir = fPath.list(filtro);
			for (int i=0; i<dir.length; i++){
				try{
					File f = new File(Context.getRootPath() + File.separator + "F24" + File.separator + dir[i]);
					f.delete();				
				}catch(Exception e){}				
			}
		}else{
			String MSG = "";
			MSG = "Attenzione! La cartella " + Context.getRootPath() + File.separator + "F24" + " non esiste.";
			System.out.println(MSG);
		}
		fPath = new File(Context.getRootPath() + File.separator + "F24Prog" + File.separator + "F24Temp");
		if (fPath != null && fPath.exists()){
			dir = fPath.list(filtro);
			for (int i=0; i<dir.length; i++){
				try{
					File f = new File(Context.getRootPath() + File.separator + "F24Prog" + File.separator + "F24Temp" + File.separator + dir[i]);
					f.delete();				
				}catch(Exception e){}				
			}
		}else{
			String MSG = "";
			MSG = "Attenzione! La cartella " + Context.getRootPath() + File.separator + "F24Prog" + File.separator + "F24Temp" + " non esiste.";
			System.out.println(MSG);
		}		
	}
	
	/**
	 * Unlike eliminaFileTelematici, a missing F24Temp folder is silently skipped.
	 */
	private void eliminaFileSerializzati(String nomeLike){
		// Cancella i file serializzati lasciati in precedenza
		File fPath = new File(Context.getRootPath() + File.separator + "F24Prog" + File.separator + "F24Temp");
		if (fPath != null && fPath.exists()){
			FiltroSer filtro = new FiltroSer(nomeLike);
			String[] dir = fPath.list(filtro);
			for (int i=0; i<dir.length; i++){
				try{
					File f = new File(Context.getRootPath() + File.separator + "F24Prog" + File.separator + "F24Temp" + File.separator + dir[i]);
					f.delete();				
				}catch(Exception e){}				
			}	
		}
	}
	
	/**
	 * Chiude la procedura di creazione del Modello F24
	 */
	public void chiudiF24(){
		
		// Checks every card except the last, PnlPagamento, and asks at most once, at the first
		// changed card; a reply of 1 returns with esito false and leaves the listeners attached.
		// With LastPnl at -1 the loop does not run.
		for (int i = 0; i < LastPnl; i++){
			if (((PnlBase)this.getComponent(i)).isAnyChange()){
				if (MessageBox.send(this.getOwner(), "Procedura di creazione Modello F24", "ATTENZIONE! Desideri abbandonare le modifiche apportate alla riga in linea?", 3) == 1){
					setEsito(false);
					return;
				}
				break;
			}
		}
						
		// Detaching the listeners stops the shared buttons from driving this panel after it is
		// closed.
		this.btnIndierto.removeActionListener(goToPrev);
		this.btnFine.removeActionListener(goToConferma);
		this.btnAvanti.removeActionListener(goToNext);
		setEsito(true);
	}
	
	/**
	 * Aggiorna il Fact, rendendo definitiva la riga in linea
	 * Viene eseguita all'atto del click del pulsante Fine
	 */
	private void confermaF24(){
		// Runs from Finish whatever card is shown; a result whose first character is '0' means
		// success.
		String rc = ((PnlBase)this.getComponent(LastPnl)).conferma(); // l'ultimo pannello deve essere sempre PnlPagamento
		if (rc.charAt(0) == '0')
			setEsito(true); 
		else
			setEsito(false);
		// Change flags are reset on all cards but the last even when conferma failed, so a
		// following chiudiF24 will not prompt.
		for (int i = 0; i < LastPnl; i++){
			((PnlBase)this.getComponent(i)).resetChange();
		}
	}
	
	/**
	 * Restituisce la descrizione dell'applicazione
	 * 
	 * @return descrizione dell'applicazione
	 */
	public static String getDescrizione(){
		return (Costanti.ApplDesc);
	}
	
	/**
	 * Restituisce l'esito dell'operazione di chiusura procedura
	 * 
	 * * @return true = l'esito e' positivo false = in tutti gli altri casi
	 */
	public boolean getEsito(){
		return esito;
	}
	
	/**
	 * Return the Owner property value.
	 * 
	 * @return JFrame
	 */
	protected JFrame getOwner() {
		// Returns the nearest enclosing JFrame, or null; while initialize runs from the
		// constructor the panel has no parent yet, so its dialogs get a null owner.
		JFrame ow = null;
		Container c = this;
		while ((c = c.getParent()) != null) {
			if (c instanceof JFrame) {
				ow = (JFrame) c;
				break;
			}
		}
		return ow;
	}
	
	/**
	 * Handle the given exception.
	 * 
	 * @param exception
	 *            Throwable
	 */
	private void handleException(Throwable exception) {
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
	}
	
	/**
	 * Initializes the panel
	 */
	private void initialize() {
		String SEP = File.separator;
		String[] userFolders = { 
				new StringBuffer("F24").append(SEP).toString(),
				new StringBuffer("F24Prog").append(SEP).append("F24Temp").append(SEP).toString(),
				new StringBuffer("F24Prog").append(SEP).append("F24Pdf").append(SEP).toString(),
				new StringBuffer("F24Prog").append(SEP).append("Resources").append(SEP).toString()
			};
		// Folders are created first so that F24Temp exists before the serialized Factory is looked
		// up, deleted or stored.
		Context.makeSubFolders(userFolders);
		PreLoad tr = new PreLoad();
		// The preload runs in parallel with Factory creation and the dialogs below; initialize
		// does not wait for it.
		tr.start();
		try {
			setLayout(new CardLayout());
			setPreferredSize(new Dimension(400, 350));
			setName("PnlCards");	
			int h = Toolkit.getDefaultToolkit().getScreenSize().height;
			int w = 800;
			// Overrides the 400x350 size set above; e.g. a screen height of 1080 gives a preferred
			// size of 800x702.
			setPreferredSize(new Dimension(w, (int)(h*0.65)));
			setMaximumSize(new Dimension(w, h));
			setOpaque(false);
	
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		} 
		// Buttons stay disabled if initialization fails; on success setButtonState enables Back
		// and Next, and Finish is left to setBtnFine.
		this.btnIndierto.setEnabled(false);
		this.btnAvanti.setEnabled(false);
		this.btnFine.setEnabled(false);
	
		String msg = "";
		try{
			_fact = new Factory(NomeFile);
			// A positive annual IVA amount is kept unless the user replies 1; a zero or negative
			// amount is always removed.
			if (_fact.getImportoIVA() > 0){
				msg = "E' stato esposto il Versamento Annuale dell'IVA di " + Stringhe.formattaEuro(_fact.getImportoIVA() * 100L) + " euro, si desidera far confluire tale importo a debito nel modello F24 in corso di predisposizione?" + " Per ulteriori informazioni consultare le Istruzioni d'uso.";
				if (MessageBox.send(this.getOwner(), "Riepilogo DEBITI", msg, 3) == 1)
					_fact.removeIVA();
			} else _fact.removeIVA();
			
			msg = "Desideri utilizzare il Pannello Ici per il pagamento?";
			// Only a reply of 0 turns on ICI, which later decides whether the PnlEnti card is
			// added.
			if (MessageBox.send(this.getOwner(), "Riepilogo DEBITI", msg, 3) == 0)
				_fact.setWithICI();
			
			boolean showMessage = true;
			// creazione Bean con recupero dati
			_fact.createBean();
			// The serialized file name is CF_COD_FORN.ser and also becomes the Factory's unique
			// key.
			String nomefile = _fact.getCF() + "_" + _fact.getCOD_FORN() + ".ser";
			// Assegna alla variabile keyUnivoca il nome del file serializzato
			_fact.setKeyUnivoca(nomefile);
			// Prima di eliminare il file serializzato dei dati Factory confronta quelli vecchi con quelli correnti 
			Factory oldFact = Factory.loadFromFileOfBean(nomefile); // Prende i dati serializzati precedentemente
			// The old session is offered only when its CRC equals that of the freshly built
			// Factory; accepting (reply 0) replaces _fact and skips the unmanaged-items warning,
			// while declining keeps the fresh data without touching the stored file.
			if (oldFact != null && _fact.getCRCHex().equals(oldFact.getCRCHex())){
				msg = "Desideri utilizzare le informazioni salvate in precedenza?";
				if (MessageBox.send(this.getOwner(), "Recupero dati della sessione precedente", msg, 3) == 0){
					showMessage = false;
					_fact = oldFact;
				}
			}else{
				// Deletes every .ser in F24Temp starting with the CF, including an earlier copy of
				// nomefile, then stores the fresh Factory under that name.
				this.eliminaFileSerializzati(_fact.getCF());
				_fact.storeOnFileSystem(nomefile);
			}
				
			if (showMessage){
				msg = "";
				if (_fact.hasQuadroRU())
					msg += "- Crediti da quadro RU\n";
				if (_fact.hasQuadroRN25_non_gestito())
					msg += "- Residuo detrazione credito d'imposta RN25\n";
				if (_fact.hasQuadroRN29_non_gestito())
					msg += "- Residuo detrazione credito d'imposta RN29\n";
				if (_fact.hasQuadroRM_non_gestito())
					msg += "- Imposta Sostitutiva di cui al quadro RM Sez. V, X e XI\n";
				if (_fact.hasCreditoINPS_non_gestito())
					msg += "- Credito contributi previdenziali di cui al quadro RX\n";
				// The header is prepended only when at least one credit line was collected; the
				// IVA adjustment note is appended afterwards, after a blank line if text already
				// exists.
				if (!msg.equals(""))
					msg = "ATTENZIONE: presenza di crediti da integrare manualmente\n" + "utilizzando l'applicazione F24 On Line" + "(vedi Aiuto-Istr.F24):\n \n" + msg;
				if (_fact.hasAdeguamentoIVA()){
					if (msg.length() > 0)
						msg += " \n";
					msg += "ATTENZIONE: presenza di importi relativi all'adeguamento\n" + "dell'IVA al volume d'affari da integrare manualmente.\n";
				}
				if (!msg.equals(""))
					MessageBox.send(this.getOwner(), "Debiti e/o Crediti non gestiti dall'applicazione", msg, 1);
			}
			
			// Messaggio Proroga studi di settore
			msg = "";
			// Applies only to holders without an IVA number; a reply of 0 switches off the
			// deadline extension.
			if (!_fact.isTitolareIVA() && _fact.isProrogaStudiSettore()){
				msg = "Presenza di redditi da partecipazione da quadro RH:\nsi conferma che tutte le societ\u00e0 partecipate\nsono escluse dalla proroga dei termini di versamento?\n";
				if (MessageBox.send(this.getOwner(), "Proroga studi di settore", msg, 3) == 0)
					_fact.setProrogaStudiSettore(false);
			}
			
			// Cards are added in the order INPS, Debiti, Enti, Crediti, Pagamento; component index
			// equals CardLayout order, so ProgPnl doubles as the getComponent index.
			LastPnl = -1;
			
			if (_fact.hasRigheINPS()) {
				this.add(getP1(), getP1().getName());
				LastPnl++;
			}
			
			if (_fact.getRigheDebito().length > 0){
				this.add(getP3(), getP3().getName());
				LastPnl++;
			}
			if (_fact.isWithICI()){
				this.add(getP4(), getP4().getName());
				LastPnl++;
			}

			// Cleared so that the proroga question text is not taken for an error at the check
			// below; on success msg must be empty for esito to become true.
			msg = "";
			if (_fact.getRigheCredito().length > 0){
				this.add(getP2(), getP2().getName());
				LastPnl++;
			}

			this.add(getP5(), getP5().getName());
			LastPnl++;
			// The first card is refreshed with aggiorna before first() shows it, the same order
			// nextPage and prevPage keep.
			ProgPnl = 0;
			((PnlBase)this.getComponent(ProgPnl)).aggiorna();
			
			((CardLayout)this.getLayout()).first(this);
	
			setButtonState();
		}catch(Exception e){
			// An exception's message becomes msg, so it is shown as an error and esito turns
			// false.
			msg = e.getMessage() == null ? e.toString() : e.getMessage();
		}
		if (msg.trim().length() > 0){
			MessageBox.send(this.getOwner(), "Procedura di creazione Modello F24", msg, 0);
			setEsito(false);
		} else setEsito(true);
		// Listeners are attached only after a successful setup, so a failed wizard's buttons do
		// nothing.
		if (this.getEsito()){
			btnIndierto.addActionListener(goToPrev);
			btnFine.addActionListener(goToConferma);
			btnAvanti.addActionListener(goToNext);
		}
	}
	
	/**
	 * Controlla che i dati della riga in linea siano congrui e va avanti al
	 * pannello successivo
	 */
	private void nextPage() {
		// The first character of conferma's result is the status and the rest a message; e.g.
		// "2Importo mancante" shows a box of type 2 and stays, "0Nota" shows the same kind of box
		// and then advances, and null or "" is treated as "1".
		String rc = ((PnlBase)this.getComponent(ProgPnl)).conferma();
		String msg = "";
		if (rc == null || rc.equals("")){
			msg = "PnlMain.nextPage: codice di ritorno non valido";
			rc = "1";
		} else {
			if (rc.length() > 1){
				msg = rc.substring(1);
				rc = rc.substring(0, 1);
			}
		}
		if (msg.length() > 0){
			if (rc.equals("1"))
				MessageBox.send(this.getOwner(), "Procedura di creazione Modello F24", msg, 0);
			else
				MessageBox.send(this.getOwner(), "Procedura di creazione Modello F24", msg, 2);
		}
		// Only status "0" advances; moving past LastPnl is avoided because setButtonState disables
		// Next on the last card.
		if (rc.equals("0")){
			ProgPnl++;
			((PnlBase)this.getComponent(ProgPnl)).aggiorna();
	
			((CardLayout)this.getLayout()).next(this);
			this.setButtonState();			
		}
	}
	
	/**
	 * Controlla che i dati della riga in linea siano congrui e va al pannello
	 * precedente
	 */
	private void prevPage() {
		// On the first card there is nothing to go back to.
		if (ProgPnl == 0)
			return;
		String msg = "";
		PnlBase pnl = ((PnlBase)this.getComponent(ProgPnl));
		String rc = "0";
		// PnlPagamento is not validated when leaving it backwards; its status is taken as "0".
		if (!(pnl instanceof PnlPagamento))
			rc = pnl.conferma();
		if (rc == null || rc.equals("")){
			msg = "PnlMain.prevPage: codice di ritorno non valido";
			rc = "1";
		} else {
			if (rc.length() > 1){
				msg = rc.substring(1);
				rc = rc.substring(0, 1);
			}
		}
		if (msg.length() > 0){
			if (rc.equals("1"))
				MessageBox.send(this.getOwner(), "Procedura di creazione Modello F24", msg, 0);
			else
				MessageBox.send(this.getOwner(), "Procedura di creazione Modello F24", msg, 2);
		}
		if (rc.equals("0")){
			// ProgPnl and the CardLayout step back together, and aggiorna refreshes the target
			// card before it is shown.
			ProgPnl--;
			((PnlBase)this.getComponent(ProgPnl)).aggiorna();
	
			((CardLayout)this.getLayout()).previous(this);
			this.setButtonState();			
		}
	}
	
	/**
	 * abilita o disabilita il pulsante fine
	 * @param stato
	 */
	public void setBtnFine(boolean stato){
		this.btnFine.setEnabled(stato);
	}
	
	/**
	 * setta lo stato dei pulsanti
	 */
	private void setButtonState(){
		// tasto Indietro
		if (ProgPnl == 0){
			this.btnIndierto.setEnabled(false);			
		} else {
			this.btnIndierto.setEnabled(true);			
		}
		// tasto Avanti
		if (ProgPnl == LastPnl){
			this.btnAvanti.setEnabled(false);		
		} else {
			this.btnAvanti.setEnabled(true);			
		}
	}

	private void setEsito(boolean newEsito){
		esito = newEsito;
	}
	
	/**
	 * Return the P1 property value.
	 * 
	 * @return talvalix.BQJBP200.pannelli.PnlInps
	 */
	private PnlInps getP1() {
		// Built once and cached, so calling it twice in the add statement returns the same card;
		// the size limits copied are those initialize set on this panel.
		if (P1 == null) {
			P1 = new PnlInps(_fact);
			P1.setName("PnlInps");
			P1.setMinimumSize(getMinimumSize());
			P1.setMaximumSize(getMaximumSize());
			P1.setPreferredSize(getPreferredSize());
		}
		return P1;
	}
	
	/**
	 * Return the P2 property value.
	 * 
	 * @return talvalix.BQJBP200.pannelli.PnlCrediti
	 */
	private PnlCrediti getP2() {
		// Same lazy pattern as getP1, giving the credits card the panel's size limits.
		if (P2 == null) {
			P2 = new PnlCrediti(_fact);
			P2.setName("PnlCrediti");
			P2.setMinimumSize(getMinimumSize());
			P2.setMaximumSize(getMaximumSize());
			P2.setPreferredSize(getPreferredSize());
		}
		return P2;
	}
	
	/**
	 * Return the P3 property value.
	 * 
	 * @return talvalix.BQJBP200.pannelli.PnlDebiti
	 */
	private PnlDebiti getP3() {
		// Same lazy pattern as getP1, for the debits card.
		if (P3 == null) {
			P3 = new PnlDebiti(_fact);
			P3.setName("PnlDebiti");
			P3.setMinimumSize(getMinimumSize());
			P3.setMaximumSize(getMaximumSize());
			P3.setPreferredSize(getPreferredSize());
		}
		return P3;
	}
	
	/**
	 * Return the P4 property value.
	 * 
	 * @return talvalix.BQJBP200.pannelli.PnlEnti
	 */
	private PnlEnti getP4() {
		// Same lazy pattern as getP1, used only when ICI was chosen.
		if (P4 == null) {
			P4 = new PnlEnti(_fact);
			P4.setName("PnlEnti");
			P4.setMinimumSize(getMinimumSize());
			P4.setMaximumSize(getMaximumSize());
			P4.setPreferredSize(getPreferredSize());
		}
		return P4;
	}
	
	/**
	 * Return the P5 property value.
	 * 
	 * @return talvalix.BQJBP200.pannelli.PnlPagamento
	 */
	private PnlPagamento getP5() {
		// Always created, since PnlPagamento is the last card and the target of confermaF24.
		if (P5 == null) {
			P5 = new PnlPagamento(_fact);
			P5.setName("PnlPagamento");
			P5.setMinimumSize(getMinimumSize());
			P5.setMaximumSize(getMaximumSize());
			P5.setPreferredSize(getPreferredSize());
		}
		return P5;
	}
}
