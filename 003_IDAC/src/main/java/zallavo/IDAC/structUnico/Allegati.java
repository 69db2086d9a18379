/*
 * Loads fixed-width attachment records from a text file into the current declaration's saved data,
 * grouped by attachment type. scegliFile is the entry point: if the type already has records it
 * offers to remove them, otherwise it asks for a file and hands it to controllaFile, which checks
 * size and line length, keeps lines of the right record types whose tax-code field matches record
 * B, and appends them to slot buffers. The shared state is a vector in the window's saved data:
 * seven buffers laid out as RECORD_ALLEGATI, then a boolean[3] of confirmation flags indexed by
 * attachment type.
 */
package zallavo.IDAC.structUnico;

import zallavo.IDAC.gui.DialogBox;
import zallavo.IDAC.gui.MainWin;
import zallavo.IDAC.guiUnico.MainWinUnico;
import zallavo.IDAC.struct.App;

import java.awt.FileDialog;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;

public class Allegati 
{
	private static final String []descrAllegati={"Studi di Settore","Annotazione separata","Parametri"};
	/**
	 * Order gives the position returned by getIndecesForTipoRecord: S is 0, T is 1, U is 2, X is
	 * 3.
	 */
	public static final char []TIPI_RECORD_ALLEGATI={'S','T','U','X'};
	/**
	 * One entry per buffer slot in the saved vector; the two S, T and X slots are shared out
	 * between the two attachment types by getIndecesForTipoAllegato.
	 */
	public static final char []RECORD_ALLEGATI={'S','S','T','T','U','X','X'};
	public static final int ALL_STUDI_SETT=0;
	public static final int ALL_ANNOTAZIONE=1;
	public static final int ALL_PARAMETRI=2;
	
	/**
	 * Directory of the last file picked, so the next file dialog opens there.
	 */
	private String lastPath=null;
	
	/**
	 * Appends to the slot at keyIndex, first putting a fresh buffer there if the slot holds null.
	 */
	private void aggiornaRecordAt(int keyIndex,String newValue){
		StringBuffer buff=(StringBuffer)getRecordAllegatiVector().elementAt(keyIndex);
		if(buff==null){
			buff=new StringBuffer();
			getRecordAllegatiVector().setElementAt(buff,keyIndex);
		}
		buff.append(newValue);
	}
	
	/**
	 * Returns true only when at least one matching record was added; every path ends by showing
	 * one message dialog.
	 */
	public boolean controllaFile(int tipoAllegato,String filePath){
		boolean problem=true;
		// Value at position 2 of record B, compared with characters 1 to 16 of each line to keep
		// only the declarant's records.
		String codFisc=App.getController().getRecordB().prendiValore(2);
		String strMsg=new String();
		File file=new File(filePath);
		if(!file.exists())strMsg="Il file:"+DialogBox.hilight(filePath)+"è inesistente.";
		else if(!file.canRead())strMsg="Impossibile leggere il file:"+DialogBox.hilight(filePath)+
			"Il file è probabilmente in uso da un'altra applicazione.";
		else if(file.length()%1900==0){
			BufferedReader br=null;
			try{
				br=new BufferedReader(new FileReader(file));
				String strLine;
				int nRecsAdded=0;
				int keyIndex=-1;
				problem=false;
				while((strLine=br.readLine())!=null){
					// One wrong-length line discards everything already appended for this type,
					// not just that line.
					if(strLine.length()!=1898){
						problem=true;
						rimuoviAllegati(tipoAllegato);
						break;
					}
					// Slot index for this record type within the chosen attachment, e.g. 'T' gives
					// slot 2 for ALL_ANNOTAZIONE and slot 3 for ALL_STUDI_SETT; types not in the
					// attachment give -1 and the line is skipped.
					keyIndex=verificaTipoRecord(tipoAllegato,strLine.charAt(0));
					if(keyIndex>-1){
						if(codFisc.equals(strLine.substring(1,17).trim())){
							// The stored record is 17 + 8 + 1873 = 1898 characters: characters 17
							// to 24 of the line are replaced by the fixed counter.
							aggiornaRecordAt(keyIndex,strLine.substring(0,17)); // id record fisso //
							aggiornaRecordAt(keyIndex,"00000001"); // numero progr. record
							aggiornaRecordAt(keyIndex,strLine.substring(25)); // parte dopo proticolo forn. sof.
							aggiornaRecordAt(keyIndex,"\r\n");
							nRecsAdded++;
						}
					}
				}
				if(problem){ // prima possibile causa di errore //
					strMsg="Impossibile interpretare il contenuto del file:"+DialogBox.hilight(filePath)+
						"Il file potrebbe non contenere "+descrAllegati[tipoAllegato]+".";
				}else if(isAlreadyIncluded(tipoAllegato)){
					// se e' gia incluso il tipo allegato che sto controllando...
					if(nRecsAdded==1)strMsg="E' stato incluso 1 record relativo a "+descrAllegati[tipoAllegato]+".\n"
						+"Al fine di verificare la corretta corrispondenza tra i dati contenuti nella "
						+"dichiarazione ed i dati contenuti nell'allegato ora incluso, è opportuno eseguire "
						+"il controllo del file prima dell'invio.\n"
						+"La procedura di controllo (ModuliControllo) è disponibile sul sito "
						+"dell'Agenzia delle Entrate ovvero sul sito dei Servizi Telematici, "
						+"alla voce 'Software'.";
					else strMsg="Sono stati inclusi "+nRecsAdded+" record relativi a "+descrAllegati[tipoAllegato]+".\n"
						+"Al fine di verificare la corretta corrispondenza tra i dati contenuti nella "
						+"dichiarazione ed i dati contenuti negli allegati ora inclusi, è opportuno eseguire "
						+"il controllo del file prima dell'invio.\n"
						+"La procedura di controllo (ModuliControllo2010) è disponibile sul sito "
						+"dell'Agenzia delle Entrate ovvero sul sito dei Servizi Telematici, "
						+"alla voce 'Software'.";
				}else{
					strMsg="Il file selezionato:"+DialogBox.hilight(filePath)+
						"non contiene record di "+descrAllegati[tipoAllegato]+" relativi al dichiarante.";
					// Zero matching lines counts as a failure even though the file was readable.
					problem=true;
				}
				br.close();
			}catch(IOException ex){
				strMsg="Errore durante la lettura del file:"+DialogBox.hilight(filePath);
				ex.printStackTrace();
				// On a read error partial records are cleared, and the method returns before the
				// common dialog below.
				if(App.getWindow().savedData!=null)rimuoviAllegati(tipoAllegato);
				MainWinUnico.showMsgDialog(strMsg,"Attenzione!",1);
				return false;
			}finally{
				if(br!=null)try{br.close();}catch(IOException e){}
			}
		}else{
			strMsg="Impossibile interpretare il contenuto del file:"+DialogBox.hilight(filePath)+
				"Il file potrebbe non contenere "+descrAllegati[tipoAllegato]+".";
		}
		MainWinUnico.showMsgDialog(strMsg,problem?"Attenzione!":"Avviso",problem?1:0);
		return !problem;
	}
	
	public String getDescrizione(int tipoAllegato){
		return descrAllegati[tipoAllegato];
	}
	
	public static int getIndecesForTipoRecord(int tipoRecord){
		switch(tipoRecord){
		case 'S':return 0;
		case 'T':return 1;
		case 'U':return 2;
		case 'X':return 3;
		}
		return -1;
	}
	
	// indici in RECORD_ALLEGATI dei record che compongono ciascun tipo di allegato
	private int []getIndecesForTipoAllegato(int tipoAllegato){
		switch(tipoAllegato){
		case ALL_STUDI_SETT:return new int[]{1,3,6};
		case ALL_ANNOTAZIONE:return new int[]{0,2,5};
		case ALL_PARAMETRI:return new int[]{4};// record U//
		}
		return null;
	}
	
	/**
	 * Every call may change saved data: it builds seven empty buffers plus the flag array on first
	 * use, and appends the flag array to a vector that has only the seven buffers. Returns null
	 * when no saved data exists, so callers must check that first.
	 */
	private Vector<Object> getRecordAllegatiVector(){
		SavedDataUnico savedData=(SavedDataUnico)App.getWindow().savedData;
		if(savedData==null)return null;
		if(savedData.data==null){
			Vector<Object> v=new Vector<Object>();
			for(int i=0;i<RECORD_ALLEGATI.length;i++){
				v.addElement(new StringBuffer());
			}
			v.addElement(new boolean[3]);
			savedData.data=v;
		}else if(savedData.data.size()==RECORD_ALLEGATI.length)savedData.data.addElement(new boolean[3]);
		return savedData.data;
	}
	
	/**
	 * True when any buffer slot of this attachment type holds text; false when there is no saved
	 * data.
	 */
	public boolean isAlreadyIncluded(int tipoAllegato){
		if(App.getWindow().savedData==null)return false;
		int inds[]=getIndecesForTipoAllegato(tipoAllegato);
		for(int i=0;i<inds.length;i++){
			if(i<getRecordAllegatiVector().size()){
				if(getRecordAllegatiVector().elementAt(inds[i])!=null){
					// controlla se e' gia stato incluso l'allegato di questo tipo //
					if( ((StringBuffer)getRecordAllegatiVector().elementAt(inds[i])).length()>0)return true;
				}
			}
		}
		return false;
	}
	
	public boolean isConfirmed(int tipoAllegato){
		boolean[] confirmedAllegati=(boolean[])getRecordAllegatiVector().elementAt(RECORD_ALLEGATI.length);
		return confirmedAllegati[tipoAllegato];
	}
	
	/**
	 * Only checks, without changing anything: for ALL_PARAMETRI it looks at the U slot, for either
	 * other type it looks at the slots of both ALL_STUDI_SETT and ALL_ANNOTAZIONE.
	 */
	public boolean impostaRecordB(int tipoAllegato){
		if(App.getWindow().savedData==null)return false;
		boolean trovato=false;
		for(int j=0;j<=2;j++){
			if(tipoAllegato==ALL_PARAMETRI && j!=ALL_PARAMETRI)continue;
			if(tipoAllegato!=ALL_PARAMETRI && j==ALL_PARAMETRI)continue;
			int inds[]=getIndecesForTipoAllegato(j);
			for(int i=0;i<inds.length;i++){
				if(i<getRecordAllegatiVector().size()){
					if(getRecordAllegatiVector().elementAt(inds[i])!=null){
						// controlla se e' gia stato incluso l'allegato di questo tipo //
						if( ((StringBuffer)getRecordAllegatiVector().elementAt(inds[i])).length()>0)trovato=true;
					}
				}
			}
		}
		return trovato;
	}
	
	/**
	 * Acts as a toggle: returns true after a confirmed removal or a successful load, false on
	 * cancel, refusal or error.
	 */
	public boolean scegliFile(int tipoAllegato){
		if(isAlreadyIncluded(tipoAllegato)){
			if(MainWinUnico.showConfirmDialog("Rimuovere l'allegato "+descrAllegati[tipoAllegato]+"?",
				"Rimuovi "+descrAllegati[tipoAllegato])==JOptionPane.OK_OPTION){
				rimuoviAllegati(tipoAllegato);
				return true;
			}
		}else{
			FileDialog fd=new FileDialog(App.getWindow(),
				"Scegli il file "+descrAllegati[tipoAllegato]+" da includere");
			if(lastPath!=null)fd.setDirectory(lastPath);
			fd.setVisible(true);
			if(fd.getFile()!=null && fd.getFile().length()>0){
				lastPath=fd.getDirectory();
				try{
					return controllaFile(tipoAllegato,fd.getDirectory()+fd.getFile());
				}catch(Exception ex){
					MainWinUnico.showMsgDialog("Si è verificato un errore durante la procedura\n"+
						"di caricamento del file:"+DialogBox.hilight(descrAllegati[tipoAllegato]),
						"Attenzione!",1);
				}
			}
		}
		return false;
	}
	
	/**
	 * Searches only the slots of the given attachment, returning the first slot whose letter
	 * matches.
	 */
	private int verificaTipoRecord(int tipoAllegato,char tipoRecord){
		int inds[]=getIndecesForTipoAllegato(tipoAllegato);
		for(int i=0;i<inds.length;i++){
			if(RECORD_ALLEGATI[inds[i]]==tipoRecord)return inds[i];
		}
		return -1;
	}
	
	/**
	 * Fresh buffers replace the old ones, and the confirmation flag is reset so a later load
	 * starts unconfirmed.
	 */
	private void rimuoviAllegati(int tipoAllegato){
		int inds[]=getIndecesForTipoAllegato(tipoAllegato);
		for(int i=0;i<inds.length;i++){
			getRecordAllegatiVector().setElementAt(new StringBuffer(),inds[i]);
		}
		boolean[] confirmedAllegati=(boolean[])getRecordAllegatiVector().elementAt(RECORD_ALLEGATI.length);
		confirmedAllegati[tipoAllegato]=false;
	}
	
	/**
	 * Each call flips the flag, so calling twice restores the previous state; the message tells
	 * which way it went.
	 */
	public void confermaFile(int tipoAllegato){
		boolean[] confirmedAllegati=(boolean[])getRecordAllegatiVector().elementAt(RECORD_ALLEGATI.length);
		confirmedAllegati[tipoAllegato]=!confirmedAllegati[tipoAllegato];
		String msg="L'operazione di conferma delle anomalie presenti nell'allegato è stata "+
			(confirmedAllegati[tipoAllegato]?"eseguita correttamente":"annullata");
		MainWin.showMsgDialog(msg,"Avviso");
	}
}
