package talvalix.BQJBP100.areadati;

import zallavo.BQJCB102.utility.CheckAuth;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import talvalix.BQJAA000.models.StrField;
import talvalix.BQJAA000.models.StruttureF24;

public class FlussoF24 {
	private FileF24 _fileF24 = null;
	public static final int TUTTE_LE_RATE = 999;
	public static final String DIVISA_LIRE = "L";
	public static final String DIVISA_EURO = "E";
	/**
	 * The default V record is cached once for all instances. Strings are immutable, and field
	 * edits build a new string, so payments can share it.
	 */
	private static String _RecV = null;
/**
* Costruttore di default
*/
	public FlussoF24() {super(); nuovo();}
/**
* Costruttore
* @param fileF24 un oggetto di tipo FileF24 che rappresenta un file F24
*/
	public FlussoF24(FileF24 fileF24){super(); _fileF24 = fileF24;}
/**
* Restituisce l'oggetto di tipo FileF24 contenuto nella classe
*/
	public FileF24 getFileF24(){return _fileF24;}
/**
* Crea un flusso F24 vuoto
*/
	public void nuovo() {
		if(_fileF24 == null){_fileF24 = new FileF24();}

		// Index 1 is removed on every pass, so the loop ends only when each removal lowers the
		// count.
		while (_fileF24.getNumPagamenti() > 0) {
			_fileF24.removePagamento(1);
		}

		// Header and trailer go back to their defaults as well, so a reused object keeps nothing
		// of the previous flow.
		_fileF24.setRecA(StruttureF24.getDefaultRecAC());
		_fileF24.setRecZ(StruttureF24.getDefaultRecZ0());
	}
/**
* Crea un record di modello quadro V.
*/
	private String getNewRecV3(){
		if(_RecV == null){_RecV = StruttureF24.getDefaultRecV3();}
		return _RecV;
	}
/**
* Aggiunge un record di modello quadro V alla rata indicata.
* @param progInvio numero d'ordine della rata a cui aggiungere il nuovo record di modello.
**/
	public void addRecV(int progInvio){
		this.getInvio(progInvio).addRecV(this.getNewRecV3());
	}
/**
* Aggiunge un pagamento input vuoto al flusso F24.
* @param nRecV numero di record V da creare.
**/
	public void addPagamentoEmpty(int nRecV){
		PagamF24 pagam = new PagamF24();
		pagam.setRecM(StruttureF24.getDefaultRecMC());
		for(int nV = 1; nV <= nRecV ; nV++){
			pagam.addRecV(this.getNewRecV3());
		}
		_fileF24.addPagamento(pagam);
	}
/**
* Aggiunge un pagamento al flusso F24.
* @param pagamento oggetto che rappresenta un pagamento nel flusso F24
**/
	public void addPagamento(PagamF24 pagamento){_fileF24.addPagamento(pagamento);}
/**
* Leggo il contenuto del file F24.
* @exception Errore sull'apertura o sul contenuto del file.
* @param	NF relativo nome del file sul quale l'applicazione cercherà di leggere
*/
	public void apri(String NF) throws Exception {
		// The current content is replaced before any check, so a failed open leaves a new empty
		// FileF24 and the earlier flow is gone.
		_fileF24 = new FileF24();
		/* Controllo se sono stati passati i giusti dati.*/
		if (NF == null){
			throw new Exception("Apri F24: Nome File obbligatorio.");
		} else{
			NF = NF.trim();
		}
		if(!NF.toUpperCase().endsWith(".F24") && !NF.toUpperCase().endsWith(".A24") && !NF.toUpperCase().endsWith(".T24")){throw new Exception("Apri F24: Tipo file non congruente");}
		File f = new File(NF);
		if(f==null || !f.exists()){throw new Exception("Apri F24: File non trovato.");}
		if(!f.canRead()){throw new Exception("E003");}
		FileReader fr = null;
		int cntRecA = 0;
		int cntRecM = 0;
		int cntRecV = 0;
		int cntRecZ = 0;
		PagamF24 F24 = new PagamF24();
		try {
			fr = new FileReader(NF);
			// Each record takes 1900 chars. Only the first 1898 are kept, and salva writes each
			// kept record followed by \r\n.
			char[] rec = new char[1900];
			// Reading stops at the first read that does not fill the buffer, so a shorter tail is
			// never parsed.
			while(fr.read(rec) == rec.length){
				switch(rec[0])
				{
					case 'A':
						// Sequence rules: A only as the very first record. M only after A, and a
						// new M first stores the previous payment, which must already have at
						// least one V. V only inside a payment. Z once, after at least one V.
						if (cntRecA + cntRecM + cntRecV + cntRecZ == 0){
							_fileF24.setRecA(new String(rec,0,StruttureF24.LUNGHEZZA));
							cntRecA++;
						} else {throw new Exception("Apri F24: Record Fuori Sequenza.");}
						break;
					case 'M':
						if (cntRecA == 1){
							if (cntRecM > 0){
								if (cntRecV > 0){
									_fileF24.addPagamento(F24);
									cntRecV = 0;
								} else {throw new Exception("Apri F24: Record Fuori Sequenza.");}
							}
							cntRecM++;
							F24 = new PagamF24();
							F24.setRecM(new String(rec,0,StruttureF24.LUNGHEZZA));
						} else {throw new Exception("Apri F24: Record Fuori Sequenza.");}
						break;
					case 'V':
						if (cntRecA == 1 && cntRecM > 0){
							F24.setRecV(TUTTE_LE_RATE, new String(rec,0,StruttureF24.LUNGHEZZA));
							cntRecV++;
						} else {throw new Exception("Apri F24: Record Fuori Sequenza.");}
						break;
					case 'Z':
						if (cntRecA == 1 && cntRecM > 0 && cntRecV > 0 && cntRecZ == 0){
							// The last payment is stored only when Z arrives. Without Z it is
							// dropped and the check below fails.
							_fileF24.addPagamento(F24);
							_fileF24.setRecZ(new String(rec,0,StruttureF24.LUNGHEZZA));
							cntRecZ++;
						} else {throw new Exception("Apri F24: Record Fuori Sequenza.");}
						break;
					default: throw new Exception("Apri F24: Tipo Record non previsto.");
				}
			}
			// The name is recorded only for a file with one A, at least one M and exactly one Z.
			if (cntRecA == 1 && cntRecM != 0 && cntRecZ == 1){
				_fileF24.setNomeFile(NF);
			} else {throw new Exception("Apri F24: Formato File non congruente.");}
		} catch(FileNotFoundException nf ) {
			throw new Exception("Apri F24: File non trovato.");
		} catch(IOException ie ) {
			throw new Exception("Apri F24: Errore durante la lettura del file.");
		} finally {
			try{if(fr!=null){fr.close();}}catch(IOException e){ }
		}
	}
/**
 * Effettua l' autenticazione del file F24
 * @param	NomeFile il nome del file da autenticare
**/
	public String autentica(String NomeFile) {
		// Returns "0" on success and "1" plus a message otherwise. Throwable is caught, so even an
		// Error ends as a "1" result.
		try{
			if(!CheckAuth.makeAutentica(NomeFile,false)){
				return "1" + "Riscontrato un errore grave durante l'autenticazione del file telematico.";
			} else {
				return "0";
			}
		} catch(Throwable e1) {
			System.out.println("Errore durante la firma del file '" + NomeFile + "':\r\n" + e1.toString());
			return "1" + e1.toString();
		}
	}
/**
* Copia il contenuto di un RecM sulla riga targhet specificata.
* @param nInvioSource identifica la rata di origine.
* @param nInvioTarghet identifica la rata sopra alla quale si desidera copiare il Modello.
* @param renum definisce se rinumerare o meno le rate del flusso dopo la copia.
**/
	public void copiaRecM(int nInvioSource, int nInvioTarghet, boolean renum) throws Exception {
		// Copying onto itself is a no-op. A source beyond the payment count does nothing and
		// raises no error.
		if(nInvioSource == nInvioTarghet){return;}
		if(nInvioSource <= this.getNRecM()){
			PagamF24 source = _fileF24.getPagamento(nInvioSource);
			PagamF24 targhet = null;
			// An existing target gets only the M record, and its V records stay. A missing target
			// is always appended at the end whatever its number, e.g. target 7 with 3 payments
			// becomes payment 4, with one default V record.
			if(nInvioTarghet <= this.getNRecM()){
				targhet = _fileF24.getPagamento(nInvioTarghet);
				targhet.setRecM(source.getRecM());
			} else {
				targhet = new PagamF24();
				targhet.setRecM(source.getRecM());
				targhet.addRecV(getNewRecV3());
				_fileF24.addPagamento(targhet);
			}
			// Renumbering brings PROG_MOD and the A and Z counters in line with the new payment
			// order.
			if(renum){
				this.renumerate();
			}
		}
	}
/**
* Formatta il valore inserendo gli spazi.
* @param nomeCampo identifica il nome del campo che si sta formattando.
* @param valore identifica il valore da formattare.
* @param  lunghezza descrive la lunghezza massima del campo.
* @param formato identifica il modello da applicare al valore.
* @return String che contiene il campo formattato.
**/
	private String formatta(String nomeCampo, String valore, int lunghezza, String formato, int prPagam, int prRecV) {
		// The result is spliced into the record as is, and its length is not always lunghezza: AS,
		// NS and DT_NASC put a space after every character, and several formats return "" for zero
		// or blank input. A result of another length moves every later field of the record.
		String outValore = "";
		if (formato.equals("DT_NASC")) {
			valore = valore.trim();
			if (talvalix.BQJAA000.utility.Stringhe.isNumeric(valore) && Long.parseLong(valore)!=0 && valore.length()==8) {
				for (int i = 0; i < 8 ; i++) {
					outValore = outValore + valore.substring(i, i+1) + " ";
				}
				return outValore;
			} else {return "";}
		} else if (formato.equals("NU_PDF")) {
			valore = valore.trim();
			if (talvalix.BQJAA000.utility.Stringhe.isNumeric(valore) && Long.parseLong(valore)!=0) {
				outValore = StruttureF24.getZeri(lunghezza) + valore;
				outValore = outValore.substring(outValore.length()-lunghezza);
				return outValore;
			} else {return "";}

		} else if (formato.equals("DT_ACC")) {
			// Six-char values: "00" followed by "0000" gives "", a "00" prefix gives six spaces
			// plus the last four, and anything else gives "1 2   3456" for "123456".
			if (valore.trim().length() == 6) {
				if (valore.substring(0,2).equals("00")) {
					if (valore.substring(2).equals("0000")) {
						valore = "";
					} else {
						valore = "      " + valore.substring(2);
					}
				} else {
					valore = valore.substring(0,1) + " " + valore.substring(1,2) + "   " + valore.substring(2);
				}
			}
			return valore;
		} else if (formato.equals("MM AAAA")) {
			valore = valore.trim();
			// Six non-zero digits become "12 3456" for "123456", and anything else gives "".
			if (talvalix.BQJAA000.utility.Stringhe.isNumeric(valore) && Long.parseLong(valore)!=0 && valore.length()==6) {
				return valore.substring(0, 2) + " " + valore.substring(2);
			} else {return "";}
		} else if (formato.equalsIgnoreCase("SALDO")) {
			outValore = formatta(nomeCampo, valore, lunghezza, "IM", prPagam, prRecV);
			if (outValore.equals("")) {
				// The sign field name is built by putting "SG" over characters 2 and 3, e.g.
				// "E_TO_SA" gives "E_SG_SA". The sign is read from the record as it is stored now,
				// so callers must write the sign before the amount.
				String nomeCampoSegno = nomeCampo.substring(0,2) + "SG" + nomeCampo.substring(4);
				try {
					String segno = getContenutoCampo(prPagam, prRecV, "V3", nomeCampoSegno);
					if (!segno.equals(" ")) {
						outValore = "            0 00";
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			return outValore;
		} else if (formato.equalsIgnoreCase("IM")) {
			outValore = talvalix.BQJAA000.utility.Stringhe.formattaEuro(valore);
			outValore = talvalix.BQJAA000.utility.Stringhe.replace(outValore,","," ");
			// A zero amount prints as blank, except for a field named SALDO.
			if(!nomeCampo.equals("SALDO")){
				if(outValore.equals("0 00")){return "";}
			}
			// An amount longer than the field is returned whole and not cut. Shorter ones are
			// right-aligned with spaces.
			if(outValore.length() > lunghezza){return outValore;}
			outValore = StruttureF24.getSpazi(lunghezza) + outValore;
			outValore = " " + outValore.substring(outValore.length()-lunghezza);
			return outValore;
		} else if (formato.equalsIgnoreCase("AN") || formato.equalsIgnoreCase("NF")) {
			outValore = valore + StruttureF24.getSpazi(lunghezza);
			outValore = outValore.substring(0, lunghezza);
			return outValore;
		} else if(formato.equalsIgnoreCase("NU")){
			// Left zero padding, keeping the rightmost lunghezza chars, so "123456" in 4 chars
			// becomes "3456".
			outValore = StruttureF24.getZeri(lunghezza) +  valore;
			outValore = outValore.substring(outValore.length()-lunghezza);
			return outValore;
		} else {
			// From here on, a blank value always formats to "".
			if(valore.trim().length() == 0){return "";}
			int max = valore.length();
			if (formato.equals("AS")) {
				for (int i = 0; i < max ; i++) {
					outValore = outValore + valore.substring(i, i+1) + " ";
				}
				return outValore;
			} else if (formato.equals("NS") || formato.equals("NS_PDF")) {
				if (talvalix.BQJAA000.utility.Stringhe.isNumeric(valore) && Long.parseLong(valore)!=0) {
					// The fixed 48 zeros limit lunghezza to 48 plus the value length, or substring
					// throws. "42" in 4 chars gives "0 0 4 2 ".
					valore = "000000000000000000000000000000000000000000000000" + valore.trim();
					valore = valore.substring(valore.length()-lunghezza);
					for (int i = 0; i < lunghezza; i++) {
						outValore = outValore + valore.substring(i, i+1) + " ";
					}
					return outValore;
				} else {return "";}
			} else if(formato.equalsIgnoreCase("SG")){
				if(valore.equals("P")){
					outValore = "+";
				}else if(valore.equals("N")){
					outValore = "-";
				}
				return outValore;
			} else if(formato.equals("FL")){
				if(valore.equals("1")){outValore = "X";}
				if(valore.equals("0")){outValore = " ";}
				return outValore;
			} else if (formato.equals("CF_VERS")) {
				try {
					// VERS_TIPO is read from the M record of payment prPagam. CF_COOBBLIGATO shows
					// only for VERS_TIPO 0 or 1, and VERS_CF is hidden for 1. A read error yields
					// a single space.
					String VERS_TIPO = getContenutoCampo(prPagam, 0, "MC", "VERS_TIPO").trim();
					if (nomeCampo.equals("CF_COOBBLIGATO")) {
						if (!VERS_TIPO.equals("0") && !VERS_TIPO.equals("1")) {return "";}
					} else {
						if (nomeCampo.equals("VERS_CF") && VERS_TIPO.equals("1")) {return "";}
					}
					return formatta(nomeCampo, valore, lunghezza, "AS", prPagam, prRecV);
				} catch (Exception e) {
					e.printStackTrace();
					return " ";
				}

			} else if(formato.equals("TP_VERS")){
				// The value is padded to two digits. 00 and 01 print as blank, so "5" becomes "0 5
				// ".
				valore = "00" + valore.trim();
				valore = valore.substring(valore.length()-2);
				if(valore.equals("00") || valore.equals("01")){
					return "";
				} else {
					return this.formatta(nomeCampo, valore, 2, "NS", prPagam, prRecV);
				}
			} else if(formato.equals("ANNO")){
				if(!valore.equals("0000")){
					return valore;
				} else {
					return "";
				}
			} else if(formato.equals("RATEAZ")){
				if(valore.equals("0000")){
					return "";
				} else if(valore.substring(0,2).equals("00")){
					return valore.substring(2);
				} else {
					return valore;
				}
			} else if(formato.equals("NOTA")){
				// Starts by closing an open quoted text and ends by opening a new one, so the
				// result fits inside a quoted $text of the caller.
				return "\"\n"+
						"drawtext \n"+
						"\n"+
						"$font Times-Roman \n"+
						"$text \"Scadenza del "+valore+"\"\n"+
						"drawtext \n"+
						"\n"+
						"$font Courier-Bold \n"+
						"$text \"";
			} else {
				// An unknown format is logged and the value is returned unchanged.
				System.out.println("talvalix.BQJBP100.areadati.FlussoF24.formatta(): Formato '" + formato + "' non previsto.");
				return valore;
			}
		}
	}
/**
* Restituisce il contenuto di un campo del file F24
* @param progInvio indica l'invio di riferimento.
* @param progRecV indica il progressivo del record alla quale il campo specificato appartiene.
* @param TpRec indica il tipo di record al quale appartiene il campo (A,M,V,Z).
* @param NomeCampo indica il nome del campo da restituire.
* @return la stringa formattata che rappresenta un valore di una certo record.
* @exception Errore sul nome del tipo record o sul nome campo.
**/
	public String getContenutoCampo(int progInvio, int progRecV, String TpRec, String NomeCampo) throws Exception {
		String Area = "";
		// Only the first char of TpRec picks the record ("MC", "V3"...). The full string picks the
		// layout, and an empty TpRec throws.
		switch (TpRec.charAt(0)) {
			case 'A':
				Area = _fileF24.getRecA();
				break;
			case 'M':
				// Returns null for a missing payment. The field is returned raw, without
				// formatting.
				if (_fileF24.getPagamento(progInvio) != null) {
					Area = _fileF24.getPagamento(progInvio).getRecM();
				} else {return null;}
				break;
			case 'V':
				if (_fileF24.getPagamento(progInvio) != null) {
					Area = _fileF24.getPagamento(progInvio).getRecV(progRecV);
				} else {return null;}
				break;
			case 'Z':
				Area = _fileF24.getRecZ();
				break;
			default:throw new Exception("FlussoF24.getContenutoCampo(): Tipo Record '" + String.valueOf(TpRec).toString() + "' non previsto.");
		}

		StrField strField = StruttureF24.getStrField(TpRec,NomeCampo);
		if (strField == null) {throw new Exception("FlussoF24.getContenutoCampo(): Campo '" + NomeCampo + "' sconosciuto nel record '" + String.valueOf(TpRec).toString() + "'.");}
		int inizio = strField.getInizio();
		int fine = inizio + strField.getLunghezza();
		return Area.substring(inizio, fine);
	}
/**
 * Restituisce un oggetto corrispondente al Pagamento numero "nInvio".
* @param nInvio definisce l'indice del pagamento che si desidera leggere.
 * @return Invio
**/
	public PagamF24 getInvio(int nInvio) {return _fileF24.getPagamento(nInvio);}
/**
* Restituisce il nome del file F24 sul quale sta lavorando l'applicazione
**/
	public String getNomeFile() {return _fileF24.getNomeFile();}
/**
* Restituisce il numero di RecM del Flusso.
**/
	public int getNRecM() {return _fileF24.getNumPagamenti();}
/**
* Restituisce il numero di modelli per ciascuna rata del Flusso.
**/
	public int [] getNRecV() {
		int [] ritorno = new int[this.getNRecM()];
		int max = this.getNRecM();
		for(int i = 0; i < max ; i++){
			ritorno[i] = _fileF24.getPagamento(i + 1).getNumRecV();
		}
		return ritorno;
	}
/**
* Restituisce il record testa di cui è costituito l'oggetto che gestisce il FlussoF24.
* @return l'oggetto testa a tutto il file F24.
**/
	public String getRecA() {return _fileF24.getRecA();}
/**
* Imposta il record testa dell'oggetto F24 istanziato nel costruttore.
* @param String che rappresenta il Rec A.
**/
	public void setRecA(String recA){_fileF24.setRecA(recA);}
/**
* Restituisce il record di coda di cui è costituito l'oggetto che gestisce il FlussoF24.
* @return l'oggetto coda a tutto il file F24.
**/
	public String getRecZ() {return _fileF24.getRecZ();}
/**
* Imposta il record coda dell'oggetto F24 istanziato nel costruttore.
* @param String che rappresenta il Rec Z.
**/
	public void setRecZ(String recZ){_fileF24.setRecZ(recZ);}
/**
* Rinumerazione rate.
**/
	public void renumerate() throws Exception {
		boolean isSaldoZero=true;
		int totRecV = 0;
		for(int pI = 1; pI <= this.getNRecM() ; pI++){
// Rinumero i modelli in base alla rata a cui appartengono.
			int NRecV = this.getInvio(pI).getNumRecV();
			for(int pV = 1;pV <= NRecV ; pV++){this.setContenutoCampo(pI, pV, "V3", "PROG_MOD",Integer.toString(pI));}
			totRecV += NRecV;
			this.setContenutoCampo(pI, 0, "MC", "PROG_MOD",Integer.toString(pI));
			// The check compares the display text, so the saldo counts as zero only when it reads
			// exactly "0,00".
			if(!this.getContenutoCampo(pI, 0, "MC", "DISPLAY_SALDO_TOT").trim().equals("0,00")){isSaldoZero = false;}
		}
// Imposto il flag_saldo_zero e il num_rate_telem.
		if(this.getNRecM() > 0){
			if(isSaldoZero){
				this.setContenutoCampo(0, 0, "AC", "FLAG_SALDO_ZERO", "1");
			}else{
				this.setContenutoCampo(0, 0, "AC", "FLAG_SALDO_ZERO", "0");
			}
// Imposto il numero di invii telematici.
			this.setContenutoCampo(0, 0, "AC", "NUM_INVII_TELEM", Integer.toString(this.getNRecM()));
			this.setContenutoCampo(0, 0, "Z0", "N_REC_M", Integer.toString(this.getNRecM()));
			this.setContenutoCampo(0, 0, "Z0", "N_REC_V", Integer.toString(totRecV));
		}
	}
/**
* Salva il FlussoF24 allocato nell'oggetto su di un file la cui destinazione è specificata su nomefile.
* @param nomefile nome del file sul quale si desidera scrivere.
* @param rata rappresentazione decimale della rata.
* @return Stringa identificativa di cosa è accaduto: 0 tutto OK / 1 Errore.
**/
	public String salva(String nomefile, int rata) {
// Valorizzo il nome file in base alla ROOT PATH del Server.
		String msg = new String("");
		// Only .F24 and .T24 are written, although apri also reads .A24.
		if (!nomefile.toUpperCase().endsWith(".F24") && !nomefile.toUpperCase().endsWith(".T24")) {
			msg = "Salvataggio interrotto!\nTipo File non previsto.";
			System.out.println(msg);
			return "1"+msg;
		}
		// The first '*' is replaced by the trimmed CONTR_CF of payment 1. A leading '*' also
		// places the file under the root folder, e.g. "*_x.F24" becomes <root>/F24/<CF>_x.F24, and
		// a .T24 file goes under F24Prog/F24Temp.
		int x = nomefile.indexOf("*");
		if(x > -1){
			try {
				if(x == 0){
					if(nomefile.toUpperCase().endsWith(".F24")){
						nomefile = talvalix.utility.Context.getRootPath() + java.io.File.separator + "F24" + java.io.File.separator + this.getContenutoCampo(1, 0, "MC", "CONTR_CF").trim() + nomefile.substring(x + 1);
					} else if(nomefile.toUpperCase().endsWith(".T24")){
						nomefile = talvalix.utility.Context.getRootPath() + java.io.File.separator + "F24Prog" + java.io.File.separator + "F24Temp" + java.io.File.separator + this.getContenutoCampo(1, 0, "MC", "CONTR_CF").trim() + nomefile.substring(x + 1);
					}
				} else {
					nomefile = nomefile.substring(0,x) + this.getContenutoCampo(1, 0, "MC", "CONTR_CF").trim() + nomefile.substring(x + 1);
				}
			} catch(Exception ex){
				msg = ex.getMessage();
				System.out.println(msg);
				return "1"+msg;
			}
		} else {
			// Without a '*', the name is always appended to the root folder, even when it already
			// holds a path.
			if(nomefile.toUpperCase().endsWith(".F24")){
				nomefile = talvalix.utility.Context.getRootPath() + java.io.File.separator + "F24" + java.io.File.separator +nomefile;
			} else if(nomefile.toUpperCase().endsWith(".T24")){
				nomefile = talvalix.utility.Context.getRootPath() + java.io.File.separator + "F24Prog" + java.io.File.separator + "F24Temp" + java.io.File.separator +nomefile;
			}
		}
// Protezione in scrittura
	File f = new File(nomefile);
	// An existing file is deleted before writing. If the write fails afterwards, no file is left.
	if(f.exists() && !f.delete()){
				msg = "Il file '" + nomefile + "'  è in uso da un'altra applicazione, impossibile continuare.";
				System.out.println(msg);
				return "1"+msg;
	}
	f = null;
		FileWriter fw = null;
		try {
			 fw = new FileWriter(nomefile);
			 PagamF24 F24= null;
			 // A single payment is written as a flow of its own. NUM_INVII_TELEM, PROG_MOD,
			 // N_REC_M and N_REC_V are set to the one-payment values just for the write and
			 // restored after it. FLAG_SALDO_ZERO stays changed.
			 if (rata <= _fileF24.getNumPagamenti()) { //singola rata
// Provvedo ad impostare i dati corretti sui contatori
				String oldValore1 = new String("");
				String oldValore2 = new String("");
				F24 = _fileF24.getPagamento(rata);
				String SaldoFinale = getContenutoCampo(rata, 0, "MC", "DISPLAY_SALDO_TOT").trim();
				if (SaldoFinale.equals("0,00")) {
					this.setContenutoCampo(0, 0, "AC", "FLAG_SALDO_ZERO", "1");
				} else {
					this.setContenutoCampo(0, 0, "AC", "FLAG_SALDO_ZERO", "0");
				}
				oldValore1 = this.getContenutoCampo(1, 0, "AC", "NUM_INVII_TELEM");
				this.setContenutoCampo(0, 0, "AC", "NUM_INVII_TELEM", "1");
				fw.write(_fileF24.getRecA() +'\r'+'\n');
				this.setContenutoCampo(0, 0, "AC", "NUM_INVII_TELEM", oldValore1);
				// The M value is also used to restore each V's PROG_MOD. This matches only while M
				// and V hold the same number, as renumerate leaves them.
				oldValore1 = this.getContenutoCampo(rata, 1, "MC", "PROG_MOD");
				this.setContenutoCampo(rata, 0, "MC", "PROG_MOD", "1");
				fw.write(F24.getRecM() +'\r'+'\n');
				this.setContenutoCampo(rata, 0, "MC", "PROG_MOD", oldValore1);
				int maxV = F24.getNumRecV();
				for (int nv = 1; nv<= maxV; nv++) {
					this.setContenutoCampo(rata, nv, "V3", "PROG_MOD", "1");
					fw.write(F24.getRecV(nv) +'\r'+'\n');
					this.setContenutoCampo(rata, nv, "V3", "PROG_MOD", oldValore1);
				}
				oldValore2 = this.getContenutoCampo(0, 0, "Z0", "N_REC_M");
				oldValore1 = this.getContenutoCampo(0, 0, "Z0", "N_REC_V");
				this.setContenutoCampo(0, 0, "Z0", "N_REC_M", "1");
				this.setContenutoCampo(0, 0, "Z0", "N_REC_V", Integer.toString(maxV));
				fw.write(_fileF24.getRecZ() +'\r'+'\n');
				this.setContenutoCampo(0, 0, "Z0", "N_REC_M", oldValore2);
				this.setContenutoCampo(0, 0, "Z0", "N_REC_V", oldValore1);
				msg = "0"+nomefile;
			 } else {
				if (rata == TUTTE_LE_RATE) { //tutti i pagamenti
				 	int maxM = this.getNRecM();
					long totSaldo = 0;
					for (int i = 1; i<= maxM; i++) {
						String SaldoFinale = getContenutoCampo(i, 0, "MC", "DISPLAY_SALDO_TOT").trim();
						// The leading "0" makes an empty unformatted total parse as zero.
						totSaldo += Long.parseLong("0"+talvalix.BQJAA000.utility.Stringhe.rimuoviFormato(SaldoFinale));
					}
					if (totSaldo == 0) {
						this.setContenutoCampo(0, 0, "AC", "FLAG_SALDO_ZERO", "1");
					} else {
						this.setContenutoCampo(0, 0, "AC", "FLAG_SALDO_ZERO", "0");
					}
					fw.write(_fileF24.getRecA() +'\r'+'\n');
					for (int i = 1; i<= maxM; i++) {
						F24 = _fileF24.getPagamento(i);
						fw.write(F24.getRecM() +'\r'+'\n');
						int maxV = F24.getNumRecV();
						for (int nv = 1; nv<= maxV; nv++) {
							fw.write(F24.getRecV(nv) +'\r'+'\n');
						}
					}
					fw.write(_fileF24.getRecZ() +'\r'+'\n');
					msg =  "0"+nomefile;
					return msg;
				 } else {
					 // The FileWriter has already created the file, so this error leaves an empty
					 // file behind.
					 msg =  "1"+"Rata non valorizzata!\n";
				 }
				}
				return msg;
		} catch ( IOException e) {
			msg =  "Salvataggio interrotto!\n"+e.toString() ;
			System.out.println(msg);
			return "1"+msg;
		} catch ( Exception e) {
			msg =  "Salvataggio interrotto!\n"+e.toString() ;
			System.out.println(msg);
			return "1"+msg;
		} finally {
			// A close failure is logged and reported as an error.
			try{if(fw!=null){fw.close();}} catch(IOException ex) { System.out.println("FlussoF24.salva(): Errore nella chiusura del file. " + ex.toString()); return "1"+"Salvataggio interrotto!\n"+ex.toString();}
		}
	}
/**
* Imposta il contenuto di un campo del FlussoF24
* @param progInvio indica l'invio di riferimento.
* @param progRecV indica il progressivo del record alla quale il campo specificato appartiene.
* @param TpRec indica il tipo di record al quale appartiene il campo (A,M,V,Z).
* @param NomeCampo indica il nome del campo da restituire.
* @param Valore da impostare nel campo specificato.
* @exception Errore sul nome del tipo record o sul nome campo.
**/
	public void setContenutoCampo(int progInvio, int progRecV, String TpRec, String NomeCampo, String Valore) throws Exception {
		// The layout is looked up first, so an unknown field throws before any record is touched.
		// For A and Z records, progInvio and progRecV only reach formatta.
		StrField strField = StruttureF24.getStrField(TpRec,NomeCampo);
		if (strField == null) {throw new Exception("FlussoF24.setContenutoCampo(): Campo '" + NomeCampo + "' sconosciuto per il tipo record '" + String.valueOf(TpRec).toString() + "'.");}
		int inizio = strField.getInizio();
		int fine = inizio + strField.getLunghezza();
		switch (TpRec.charAt(0)) {
			case 'A' : {
				String recA = _fileF24.getRecA();
				recA = recA.substring(0, inizio) + formatta(NomeCampo, Valore, strField.getLunghezza(), strField.getTipologia(), progInvio, progRecV) + recA.substring(fine);
				_fileF24.setRecA(recA);
				break;
			}
			case 'M' : {
				PagamF24 f24 = _fileF24.getPagamento(progInvio);
				if (f24 == null) {throw new Exception("FlussoF24.setContenutoCampo(): Rata n°" + progInvio + " non valorizzata!");}
				String recM = _fileF24.getPagamento(progInvio).getRecM();
				recM = recM.substring(0, inizio) + formatta(NomeCampo, Valore, strField.getLunghezza(), strField.getTipologia(), progInvio, progRecV) + recM.substring(fine);
				_fileF24.getPagamento(progInvio).setRecM(recM);
				break;
			}
			case 'V' : {
				PagamF24 f24 = _fileF24.getPagamento(progInvio);
				if (f24 == null) {throw new Exception("FlussoF24.setContenutoCampo(): Rata n°" + progInvio + " non valorizzata!");}
				String recV = f24.getRecV(progRecV);
				if(recV == null){throw new Exception("FlussoF24.setContenutoCampo(): Modello n°" + progRecV + " non valorizzato sulla rata n°"+ progInvio +"!");}
				recV = recV.substring(0, inizio) + formatta(NomeCampo, Valore, strField.getLunghezza(), strField.getTipologia(), progInvio, progRecV) + recV.substring(fine);
				f24.setRecV(progRecV, recV);
				break;
			}
			case 'Z' : {
				String recZ = _fileF24.getRecZ();
				recZ = recZ.substring(0, inizio) + formatta(NomeCampo, Valore, strField.getLunghezza(), strField.getTipologia(), progInvio, progRecV) + recZ.substring(fine);
				_fileF24.setRecZ(recZ);
				break;
			}
		}
	}
/**
* Calcola, per ogni modello della rata indicata, i totali di ciascuna sezione
* e il saldo del modello; imposta poi il DISPLAY_SALDO_TOT della rata.
**/
	public void setTotali(int nInvio) throws Exception {
		if (nInvio <= _fileF24.getNumPagamenti()) {
			long totDebito = 0;
			long totCredito = 0;
			long totGenDebito = 0;
			long totGenCredito = 0;
			int nRecV = this.getInvio(nInvio).getNumRecV();
			long sezDebito = 0;
			long sezCredito = 0;
			for (int nV = 1; nV <= nRecV; nV++) {
				String r = ""; //indice della riga della sezione.
				totDebito = 0;
				totCredito = 0;
//Totali sezione Erario
				sezDebito = 0;
				sezCredito = 0;
				for (int nR = 1; nR <= 6; nR++){
					r = Integer.toString(nR);
					// Long.valueOf needs the raw field to be all digits, so a blank amount field
					// throws NumberFormatException.
					sezDebito += Long.valueOf(getContenutoCampo(nInvio, nV, "V3", "E_R" + r + "_C6"));
					sezCredito += Long.valueOf(getContenutoCampo(nInvio, nV, "V3", "E_R" + r + "_C7"));
				}
				this.setContenutoCampo(nInvio, nV, "V3", "E_TO_DE", Long.toString(sezDebito));
				this.setContenutoCampo(nInvio, nV, "V3", "E_TO_CR", Long.toString(sezCredito));
				// The sign goes in before the amount. A SALDO-format amount of zero reads the
				// stored sign to choose between blank and a printed zero. Example: debit 1500 and
				// credit 2000 give sign N and amount 500. Equal non-zero totals give P and 0.
				if(sezDebito + sezCredito == 0){
					this.setContenutoCampo(nInvio, nV, "V3", "E_SG_SA", " ");
					this.setContenutoCampo(nInvio, nV, "V3", "E_TO_SA", "0");
				}else{
					if (sezDebito >= sezCredito) {
						this.setContenutoCampo(nInvio, nV, "V3", "E_SG_SA", "P");
						this.setContenutoCampo(nInvio, nV, "V3", "E_TO_SA", Long.toString(sezDebito - sezCredito));
					} else {
						this.setContenutoCampo(nInvio, nV, "V3", "E_SG_SA", "N");
						this.setContenutoCampo(nInvio, nV, "V3", "E_TO_SA", Long.toString(sezCredito - sezDebito));
					}
				}
				totDebito += sezDebito;
				totCredito += sezCredito;
//Totali sezione INPS
				sezDebito = 0;
				sezCredito = 0;
				for (int nR = 1; nR <= 4; nR++){
					r = Integer.toString(nR);
					sezDebito += Long.valueOf(getContenutoCampo(nInvio, nV, "V3", "I_R" + r + "_C6"));
					sezCredito += Long.valueOf(getContenutoCampo(nInvio, nV, "V3", "I_R" + r + "_C7"));
				}
				this.setContenutoCampo(nInvio, nV, "V3", "I_TO_DE", Long.toString(sezDebito));
				this.setContenutoCampo(nInvio, nV, "V3", "I_TO_CR", Long.toString(sezCredito));
				if(sezDebito + sezCredito == 0){
					this.setContenutoCampo(nInvio, nV, "V3", "I_SG_SA", " ");
					this.setContenutoCampo(nInvio, nV, "V3", "I_TO_SA", "0");
				}else{
					if (sezDebito >= sezCredito) {
						this.setContenutoCampo(nInvio, nV, "V3", "I_SG_SA", "P");
						this.setContenutoCampo(nInvio, nV, "V3", "I_TO_SA", Long.toString(sezDebito - sezCredito));
					} else {
						this.setContenutoCampo(nInvio, nV, "V3", "I_SG_SA", "N");
						this.setContenutoCampo(nInvio, nV, "V3", "I_TO_SA", Long.toString(sezCredito - sezDebito));
					}
				}
//Ai totali della sez. Erario aggiungo la sez. Inps.
				totDebito += sezDebito;
				totCredito += sezCredito;
//Totali sezione REGIONI
				sezDebito = 0;
				sezCredito = 0;
				for (int nR = 1; nR <= 4; nR++){
					r = Integer.toString(nR);
					sezDebito += Long.valueOf(getContenutoCampo(nInvio, nV, "V3", "R_R" + r + "_C5"));
					sezCredito += Long.valueOf(getContenutoCampo(nInvio, nV, "V3", "R_R" + r + "_C6"));
				}
				this.setContenutoCampo(nInvio, nV, "V3", "R_TO_DE", Long.toString(sezDebito));
				this.setContenutoCampo(nInvio, nV, "V3", "R_TO_CR", Long.toString(sezCredito));
				if(sezDebito + sezCredito == 0){
					this.setContenutoCampo(nInvio, nV, "V3", "R_SG_SA", " ");
					this.setContenutoCampo(nInvio, nV, "V3", "R_TO_SA", "0");
				}else{
					if (sezDebito >= sezCredito) {
						this.setContenutoCampo(nInvio, nV, "V3", "R_SG_SA", "P");
						this.setContenutoCampo(nInvio, nV, "V3", "R_TO_SA", Long.toString(sezDebito - sezCredito));
					} else {
						this.setContenutoCampo(nInvio, nV, "V3", "R_SG_SA", "N");
						this.setContenutoCampo(nInvio, nV, "V3", "R_TO_SA", Long.toString(sezCredito - sezDebito));
					}
				}
//Agli altri tot. aggiungo la sez. Regioni
				totDebito += sezDebito;
				totCredito += sezCredito;
//Totali sezione IMU E ALTRI TRIBUTI
				sezDebito = 0;
				sezCredito = 0;
				for (int nR = 1; nR <= 4; nR++){
					r = Integer.toString(nR);
					sezDebito += Long.valueOf(getContenutoCampo(nInvio, nV, "V3", "L_R" + r + "_C11"));
					sezCredito += Long.valueOf(getContenutoCampo(nInvio, nV, "V3", "L_R" + r + "_C12"));
				}
				this.setContenutoCampo(nInvio, nV, "V3", "L_TO_DE", Long.toString(sezDebito));
				this.setContenutoCampo(nInvio, nV, "V3", "L_TO_CR", Long.toString(sezCredito));
				if(sezDebito + sezCredito == 0){
					this.setContenutoCampo(nInvio, nV, "V3", "L_SG_SA", " ");
					this.setContenutoCampo(nInvio, nV, "V3", "L_TO_SA", "0");
				}else{
					if (sezDebito >= sezCredito) {
						this.setContenutoCampo(nInvio, nV, "V3", "L_SG_SA", "P");
						this.setContenutoCampo(nInvio, nV, "V3", "L_TO_SA", Long.toString(sezDebito - sezCredito));
					} else {
						this.setContenutoCampo(nInvio, nV, "V3", "L_SG_SA", "N");
						this.setContenutoCampo(nInvio, nV, "V3", "L_TO_SA", Long.toString(sezCredito - sezDebito));
					}
				}
//Agli altri tot. aggiungo la sez. Imu e altri
				totDebito += sezDebito;
				totCredito += sezCredito;
//Totali sezione N
				sezDebito = 0;
				sezCredito = 0;
				for (int nR = 1; nR <= 3; nR++){
					r = Integer.toString(nR);
					sezDebito += Long.valueOf(getContenutoCampo(nInvio, nV, "V3", "N_R" + r + "_C6"));
					sezCredito += Long.valueOf(getContenutoCampo(nInvio, nV, "V3", "N_R" + r + "_C7"));
				}
				this.setContenutoCampo(nInvio, nV, "V3", "N_TO_DE", Long.toString(sezDebito));
				this.setContenutoCampo(nInvio, nV, "V3", "N_TO_CR", Long.toString(sezCredito));
				if(sezDebito + sezCredito == 0){
					this.setContenutoCampo(nInvio, nV, "V3", "N_SG_SA", " ");
					this.setContenutoCampo(nInvio, nV, "V3", "N_TO_SA", "0");
				}else{
					if (sezDebito >= sezCredito) {
						this.setContenutoCampo(nInvio, nV, "V3", "N_SG_SA", "P");
						this.setContenutoCampo(nInvio, nV, "V3", "N_TO_SA", Long.toString(sezDebito - sezCredito));
					} else {
						this.setContenutoCampo(nInvio, nV, "V3", "N_SG_SA", "N");
						this.setContenutoCampo(nInvio, nV, "V3", "N_TO_SA", Long.toString(sezCredito - sezDebito));
					}
				}
//Agli altri tot. aggiungo la sez. N
				totDebito += sezDebito;
				totCredito += sezCredito;

//Totali sezione INAIL
				sezDebito = 0;
				sezCredito = 0;
				for (int nR = 1; nR <= 2; nR++){
					r = Integer.toString(nR);
					sezDebito += Long.valueOf(getContenutoCampo(nInvio, nV, "V3", "M_R" + r + "_C6"));
					sezCredito += Long.valueOf(getContenutoCampo(nInvio, nV, "V3", "M_R" + r + "_C7"));
				}
				this.setContenutoCampo(nInvio, nV, "V3", "M_TO_DE", Long.toString(sezDebito));
				this.setContenutoCampo(nInvio, nV, "V3", "M_TO_CR", Long.toString(sezCredito));
				if(sezDebito + sezCredito == 0){
					this.setContenutoCampo(nInvio, nV, "V3", "M_SG_SA", " ");
					this.setContenutoCampo(nInvio, nV, "V3", "M_TO_SA", "0");
				}else{
					if (sezDebito >= sezCredito) {
						this.setContenutoCampo(nInvio, nV, "V3", "M_SG_SA", "P");
						this.setContenutoCampo(nInvio, nV, "V3", "M_TO_SA", Long.toString(sezDebito - sezCredito));
					} else {
						this.setContenutoCampo(nInvio, nV, "V3", "M_SG_SA", "N");
						this.setContenutoCampo(nInvio, nV, "V3", "M_TO_SA", Long.toString(sezCredito - sezDebito));
					}
				}
//Agli altri tot. aggiungo la sez. INAIL
				totDebito += sezDebito;
				totCredito += sezCredito;
//Totali a campo
				if (totDebito < totCredito) {
					throw new Exception("Saldo Finale Negativo sulla Rata N°" + Integer.toString(nInvio) + " Prog_Rec_V=" + Integer.toString(nV));
				}
				this.setContenutoCampo(nInvio, nV, "V3", "SALDO", Long.toString(totDebito - totCredito));
				totGenDebito += totDebito;
				totGenCredito += totCredito;
			}
			String saldo = talvalix.BQJAA000.utility.Stringhe.formattaEuro(totGenDebito - totGenCredito);
			// Formatted amounts over 15 chars lose their '.' separators to become shorter.
			if (saldo.length() > 15) {saldo = talvalix.BQJAA000.utility.Stringhe.replace(saldo, ".", "");}
			this.setContenutoCampo(nInvio, 1, "MC", "DISPLAY_SALDO_TOT", saldo);
		}
	}
}
