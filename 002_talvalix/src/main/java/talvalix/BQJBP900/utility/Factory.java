package talvalix.BQJBP900.utility;

import zallavo.BQJCB102.config.ListaTributiEntiLocali;
import zallavo.BQJCB102.strutture.FileF24;
import zallavo.BQJCB102.strutture.PagamentoF24;
import zallavo.BQJCB102.strutture.RigaEnti;
import zallavo.BQJCB102.strutture.StrErroreF24;
import zallavo.BQJCB102.strutture.StrTributoEntiLoc;
import zallavo.BQJCB102.utility.F24Controllo;
import zallavo.BQJCB102.utility.F24Printer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.CRC32;

import talvalix.BQJAA000.models.CtrlSysException;
import talvalix.BQJAA000.models.Item;
import talvalix.BQJAA000.models.StruttureF24;
import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBP100.areadati.FlussoF24;
import talvalix.BQJBP100.areadati.FlussoUNICO;
import talvalix.BQJBP100.areadati.PagamF24;
import talvalix.BQJBP100.areadati.RigaDebitoCredito;
import talvalix.BQJBP100.areadati.RigaInps;
import talvalix.BQJBP100.areadati.RigaRiepilogo;
import talvalix.BQJBP100.areadati.strPropsUNI2F24;
import talvalix.utility.Context;

/**
 * <p>
 * Class to manage F24 data operations. Factory is based on a Dati instance that has JavaBean source.
 * </p>
 * <p>
 * It manages Dati's instances, to create, modify, save on file system and retrieve them.
 * </p>
 */

public class Factory {
	private FlussoUNICO _unico = null;
	private Dati 			  _db = null;
	private boolean 			_withICI = false; // vero se e' stato richiesto lo sblocco della parte ICI.


	/**
	 * Constructs an instance with a fileModello parametric instance and no Dati instance.
	 * 
	 * @param unicoFileName the name of the UNICO file 
	 */
	public Factory(String unicoFileName) throws Exception {

		// le seguenti istruzioni vengono eseguite al fine di resettare le strutture dei
		// libariai esterni (sottostanti).
		try	{
			StruttureF24.reset('U');
		} catch(CtrlSysException e)	{
		}

		this._unico = new FlussoUNICO( );
		this._unico.apri(unicoFileName);
		this._unico.controlla( );
	}


	/**
	 * Constructs an instance with a fileModello parametric instance and no Dati instance.
	 * 
	 * @param unicoIs the InputStream of the UNICO file 
	 */
	public Factory(InputStream unicoIs) throws Exception {

		// le seguenti istruzioni vengono eseguite al fine di resettare le strutture dei
		// libariai esterni (sottostanti).
		try	{
			StruttureF24.reset('U');
		} catch(CtrlSysException e)	{
		}

		this._unico = new FlussoUNICO( );
		this._unico.apri(unicoIs);
		this._unico.controlla( );
	}


	/**
	 * Constructor: creates an instance based on Dati bean.
	 * @param db Dati bean to stor F24 data
	 */
	public Factory(Dati db) throws Exception {
		if (db == null)
			throw new Exception("Factory(Dati): Il parametro di tipo talvalix.BQJBP900.utility.Dati è NULL.");

		this._db = db;
	}


	/**
	 * Recupera dall'area cache un bean di tipo talvalix.BQJBP900.utility.Factory
	 * @param nomefile il nome del file esportato (senza il path)
	 * @return il bean di tipo talvalix.BQJBP900.utility.Factory da lavorare.
	 */
	public static Factory loadFromFileOfBean(String nomefile) throws Exception	{

		String path = Context.getRootPath( ) + File.separator +
		"F24Prog" + File.separator +
		"F24Temp";

		File f = new File(path,nomefile);
		if (!f.exists( ))
			return null;

		Factory fact = null;

		FileInputStream is = null;
		try	{
			is = new FileInputStream(f);
			fact = loadFromInputStreamOfBean(is);
		}
		catch(FileNotFoundException e)	{
			e.printStackTrace( );
		}
		finally	{
			// chiusura del file
			try {
				if (is != null)
					is.close( );
			} catch (IOException e)	{}
			is = null;
		}
		return fact;
	}


	/**
	 * Recupera dall'InputStream un bean di tipo talvalix.BQJBP900.utility.Factory
	 * @param is l'InputStream in ingresso
	 * @return il bean di tipo talvalix.BQJBP900.utility.Factory da lavorare.
	 */
	public static Factory loadFromInputStreamOfBean(InputStream is) throws Exception	{

		Dati db = null;
		ObjectInputStream objIs = null;
		try	{
			objIs = new ObjectInputStream(is);
			Object obj = objIs.readObject( );
			if (obj instanceof Dati) {
				db = (Dati)obj;
			}
		}
		catch(IOException e)	{
			e.printStackTrace( );
		}
		catch(ClassNotFoundException e)	{
			e.printStackTrace( );
		}
		finally	{
			// chiusura del oggetto InputStream
			try {
				if (objIs != null)
					objIs.close( );
			} catch (IOException e)	{}
			objIs = null;
		}
		return new Factory(db);
	}


	public String getKeyUnivoca( ) {
		return this._db.keyUnivoca;
	}


	public void setKeyUnivoca(String key) {
		this._db.keyUnivoca = key;
	}


	public String getCF_Fornitore( ) {
		String cf = "";
		try {
			if (this._db != null) {
				FlussoF24 f = new FlussoF24(this._db.fileF24);
				cf = f.getContenutoCampo(0,0,"AC","FORN_CF");
				f = null;
			}
			else {
				if (this._unico.getCodiceCarica( ).equals("00"))
					cf = this._unico.getContenutoCampo('B', "CONTR_CF");
				else if (!this._unico.getCodiceCarica( ).equals("99"))
					cf = this._unico.getContenutoCampo('B', "ALTRI_CF");
			}

		} catch (Exception e) {
			System.out.println(e.getMessage( ));
		}
		return cf.trim( );
	}


	public String getCF( ) {
		if (this._db != null)
			return this._db.CF;
		String cf = "";
		try {
			cf = this._unico.getContenutoCampo('B', "CONTR_CF");
		} catch (Exception e) {
			System.out.println(e.getMessage( ));
		}
		return cf;
	}


	public String getCognome( ) {
		if (this._db != null)
			return this._db.cognome;
		String cognome = "";
		try {
			cognome = this._unico.getContenutoCampo('B', "CONTR_COGN");
		} catch (Exception e) {
			System.out.println(e.getMessage( ));
		}
		return cognome;
	}


	public String getNome( ) {
		if (this._db != null)
			return this._db.nome;
		String nome = "";
		try {
			nome = this._unico.getContenutoCampo('B', "CONTR_NOME");
		} catch (Exception e) {
			System.out.println(e.getMessage( ));
		}
		return nome;
	}


	/**
	 * Supplier code of the UNICO file
	 * @return the COD_FORN field, which must be "UNI10"
	 * @throws Exception if the field is not "UNI10"
	 */
	public String getCOD_FORN( ) throws Exception {

		if (this._db != null)
			return this._db.COD_FORN;
		String cforn = "";

		try {
			cforn = this._unico.getContenutoCampo('A', "COD_FORN");
			if (!cforn.equals("UNI10"))
				throw new Exception("Errore nel campo COD_FORN: deve essere valorizzato con UNI10");

		} catch (Exception e) {
			throw e;
		}
		return cforn;
	}


	/**
	 * TipoFornitore is "10" if user is an intermediary
	 * @return the TP_FORN field, "00" if it cannot be read
	 */
	public String getTipoFornitore( ) {
		if (this._db != null)
			return this._db.TipoFornitore;
		String tforn = "";

		try {
			tforn = this._unico.getContenutoCampo('A', "TP_FORN");

		} catch (Exception e) {
			tforn = "00";
		}
		return tforn;
	}


	/**
	 * Office code of the declarant.
	 * @return "00", "02" or "07" as read from the file, otherwise "99"
	 */
	public String getCodiceCarica( ) {
		if (this._db != null)
			return this._db.CodiceCarica;
		String carica = "";

		try {
			carica = this._unico.getContenutoCampo('B', "ALTRI_COD_CARICA");
			if (!carica.equals("00") && !carica.equals("02") && !carica.equals("07"))
				carica = "99";
		} catch (Exception e) {
			carica = "99";
		}
		return carica;
	}


	/**
	 * Is User an intermediary?
	 * @return boolean true if is an intermediary, otherwise false
	 */
	public boolean isIntermediario( ) {
		return this.getTipoFornitore( ).equals("10");
	}


	/**
	 * Determines if is an heir or not
	 * @return boolean true if is an heir, otherwise false.
	 */
	public boolean isErede( ) {
		if (this._db != null)
			return this._db.isErede;
		return this._unico.isErede( );
	}


	/**
	 * Determines if is a VAT owner or not
	 * @return boolean true if is a VAT owner, otherwise false.
	 */
	public boolean isTitolareIVA( ) {
		if (this._db != null)
			return this._db.isTitolareIVA;
		return this._unico.isTitolareIVA( );
	}


	/**
	 * Determines if the "proroga studi di settore" option is requested or not.
	 * @return boolean true if it has been chosen, otherwise false.
	 */
	public boolean isProrogaStudiSettore( ) {
		if (this._db != null)
			return this._db.isProrogaStudiSettore;
		return this._unico.isProrogaStudiSettore( );
	}


	/**
	 * Restituisce il codice della regione per i debiti regionali, ricavato dalla provincia di residenza.
	 * @return a string containing the computed region's code
	 */
	public String getCodRegione( ) {
		if (this._db != null)
			return this._db.codRegione;

		try {
			String provincia = this._unico.getContenutoCampo('B', "RESID_3112_PROV").trim( );
			if (provincia.length( ) == 0)
				provincia = this._unico.getContenutoCampo('B', "RESID_0101_PROV").trim( );

			return GestRegEnti.getRegione(provincia);
		}
		catch(Exception e) {
			e.printStackTrace( );
			return "";
		}
	}


	/**
	 * Municipality for the I/II on account
	 * @return a String with the code of the municipality to which you want to make the on account payment
	 */
	public String getCodComuneAcconto( ) {
		if (this._db != null)
			return this._db.codComuneAcconto;

		try {
			String codComune = this._unico.getContenutoCampo('B', "RESID_010108_COD_COM").trim( );

			if (codComune.length( ) == 0)
				codComune = this._unico.getContenutoCampo('B', "RESID_3112_COD_COM").trim( );

			if (codComune.length( ) == 0)
				codComune = this._unico.getContenutoCampo('B', "RESID_0101_COD_COM").trim( );

			return codComune;
		}
		catch(Exception e) {
			e.printStackTrace( );
			return "";
		}
	}


	/**
	 * Municipality for the balance
	 * @return a String with the code of the municipality to which you want to make the balance payment
	 */
	public String getCodComuneSaldo( ) {
		if (this._db != null)
			return this._db.codComuneSaldo;

		try {
			return this._unico.getContenutoCampo('B', "RESID_0101_COD_COM").trim( );
		}
		catch(Exception e) {
			e.printStackTrace( );
			return "";
		}
	}


	/**
	 * This method return the value of IVA cumulated credit only if declarer is a VAT holder, otherwise it returns zero (0).
	 * @return a long value that contains the IVA cumulated credit
	 */
	public long getImportoIVA( ) {
		if (this._db != null)
			return this._db.importoIVA;

		long importoIVA = 0;

		strPropsUNI2F24 UNI2F24 = (strPropsUNI2F24)this._unico.getRigheRecC( ).get("RX030001");
		if (UNI2F24 != null && this._unico.isTitolareIVA( ))
			if (UNI2F24.getImporto( ).length( ) > 0)
				importoIVA = Long.parseLong("0" + UNI2F24.getImporto( ));

		return importoIVA;
	}


	/**
	 * This method check the presence of QuadroRU
	 * @return a boolean indicate the presence of QuadroRU: true = there is QuadroRU, otherwise false
	 */
	public boolean hasQuadroRU( ) {
		if (this._db != null)
			return this._db.hasQuadroRU;
		return this._unico.isRUcompiled( );
	}


// ------------------------------------------ modulo [non gestito] per RN25
	/**
	 * This method check the presence of an amount in RN044003
	 * @return true if the amount is greater than zero, otherwise false
	 */
	public boolean hasQuadroRN25_non_gestito( ) {

		if (this._db != null)
			return this._db.hasQuadroRN25_non_gestito;


		strPropsUNI2F24 UNI2F24 = (strPropsUNI2F24)this._unico.getRigheRecC( ).get("RN044003");
		if (UNI2F24 != null)
			if (UNI2F24.getImporto( ).length( ) > 0)
				if (Long.parseLong("0" + UNI2F24.getImporto( )) > 0)
					return true;

		return false;
	}


// ------------------------------------------ modulo [non gestito] per RN29
	/**
	 * This method check the presence of an amount in RN044004
	 * @return true if the amount is greater than zero, otherwise false
	 */
	public boolean hasQuadroRN29_non_gestito( ) {

		if (this._db != null)
			return this._db.hasQuadroRN29_non_gestito;


		strPropsUNI2F24 UNI2F24 = (strPropsUNI2F24)this._unico.getRigheRecC( ).get("RN044004");
		if (UNI2F24 != null)
			if (UNI2F24.getImporto( ).length( ) > 0)
				if (Long.parseLong("0" + UNI2F24.getImporto( )) > 0)
					return true;

		return false;
	}


// ------------------------------------------ modulo [non gestito] per RM
	/**
	 * This method check the presence of QuadroRM
	 * @return a boolean indicate the presence of QuadroRM: true = there is QuadroRM, otherwise false
	 */
	public boolean hasQuadroRM_non_gestito( ) {

		if (this._db != null)
			return this._db.hasQuadroRM_non_gestito;


		strPropsUNI2F24 UNI2F24 = (strPropsUNI2F24)this._unico.getRigheRecC( ).get("RX006004");
		if (UNI2F24 != null)
			if (UNI2F24.getImporto( ).length( ) > 0)
				if (Long.parseLong("0" + UNI2F24.getImporto( )) > 0)
					return true;

		return false;
	}


// ------------------------------------------ modulo [non gestito] per richiesta di rimborso del credito INPS
	/**
	 * This method check if there is a request for refund of INPS credit.
	 * @return a boolean indicate a request of INPS credit refunding: true = there is a request, otherwise false
	 */
	public boolean hasCreditoINPS_non_gestito( ) {

		if (this._db != null)
			return this._db.hasCreditoINPS_non_gestito;


		strPropsUNI2F24 UNI2F24 = (strPropsUNI2F24)this._unico.getRigheRecC( ).get("RX021005");
		if (UNI2F24 != null)
			if (UNI2F24.getImporto( ).length( ) > 0)
				if (Long.parseLong("0" + UNI2F24.getImporto( )) > 0)
					return true;

		return false;
	}


// ------------------------------------------ modulo [WA] per adeguamento IVA
	/**
	 * This method check if declarant has made an IVA update.
	 * @return a boolean indicate if user has made an IVA update: true = there is, otherwise false
	 */
	public boolean hasAdeguamentoIVA( ) {

		if (this._db != null)
			return this._db.hasAdeguamentoIVA;


		strPropsUNI2F24 UNI2F24 = (strPropsUNI2F24)this._unico.getRigheRecC( ).get("RE005001");
		if (UNI2F24 != null)
			if (UNI2F24.getImporto( ).length( ) > 0)
				if (Long.parseLong("0" + UNI2F24.getImporto( )) > 0)
					return true;

		UNI2F24 = (strPropsUNI2F24)this._unico.getRigheRecC( ).get("RF009001");
		if (UNI2F24 != null)
			if (UNI2F24.getImporto( ).length( ) > 0)
				if (Long.parseLong("0" + UNI2F24.getImporto( )) > 0)
					return true;

		UNI2F24 = (strPropsUNI2F24)this._unico.getRigheRecC( ).get("RG004001");
		if (UNI2F24 != null)
			if (UNI2F24.getImporto( ).length( ) > 0)
				if (Long.parseLong("0" + UNI2F24.getImporto( )) > 0)
					return true;

		return false;
	}


	/**
	 * This method check if there is a specific tribute rateizable.
	 * @return a boolean indicate the possibility to rate the debited tribute: true = tribute rateizable, otherwise false
	 */
	public boolean hasDebitiLocaliRateizzabili( ) throws Exception {
		RigaDebitoCredito[] elenco = this.getRigheDebito( );

		for (int i=0;i<elenco.length;i++)
			if (elenco[i].getCodice().equals("RV015001") ||
					elenco[i].getCodice().equals("RV017007") )
				if (elenco[i].getImpDigitato() > 0)
					return true;

		return false;
	}


	/**
	 * This method check if there are some INPS debited series.
	 * @return a boolean indicate if there are some INPS debited series: true = there are, otherwise false
	 */
	public boolean hasRigheINPS( ) {
		if (this._db != null) {
			if ((this._db.INPS_Debito_Sez2+this._db.INPS_Credito_Sez2+this._db.righeINPS.size( )) > 0)
				return true;
			return false;
		}

		if ((this._unico.getINPS_Debito_Sez2( )+this._unico.getINPS_Credito_Sez2( )+this._unico.getRigheINPS( ).size( )) > 0)
			return true;
		return false;
	}


	/**
	 * This method cancels the IVA (if present)
	 * @throws Exception if the bean has already been created
	 */
	public void removeIVA( ) throws Exception {
		if (this._db != null)
			throw new Exception("Attenzione!! Impossibile utilizzare il presente metodo removeIVA() " +
			"nell'attuale stato.");

		this._unico.getRigheRecC( ).remove("RX030001");
	}


	/**
	 * This method creates Dati bean.
	 * @return a bean takes from F24 data of Unico.
	 */
	public Dati createBean( ) throws Exception {
		if (this._db != null)
			return this._db;

        Dati temp_db = new Dati( );

        this._unico.postLoad( );

        // controllo di esistenza debiti (INPS sez. II)
        if (!this.isWithICI( ))
            if ((this._unico.getDebitoTotale( ) + this._unico.getINPS_Debito_Sez2( )) == 0)
                throw new Exception("Nessun importo rilevato al fine di produrre il Modello F24.");

        temp_db.CF = this.getCF( );
        temp_db.cognome = this.getCognome( );
        temp_db.nome = this.getNome( );
        temp_db.COD_FORN = this.getCOD_FORN( );
        temp_db.TipoFornitore = this.getTipoFornitore( );
        temp_db.CodiceCarica = this.getCodiceCarica( );
        temp_db.isTitolareIVA = this._unico.isTitolareIVA( );
        temp_db.importoIVA = this.getImportoIVA( );
        temp_db.hasQuadroRU = this.hasQuadroRU( );
        temp_db.isErede = this.isErede( );
        
// ------------------------------------------ modulo [non gestito] per RN25
        temp_db.hasQuadroRN25_non_gestito = this.hasQuadroRN25_non_gestito( );

// ------------------------------------------ modulo [non gestito] per RN29
        temp_db.hasQuadroRN29_non_gestito = this.hasQuadroRN29_non_gestito( );

// ------------------------------------------ modulo [non gestito] per RM
        temp_db.hasQuadroRM_non_gestito = this.hasQuadroRM_non_gestito( );

// ------------------------------------------ modulo [non gestito] per richiesta di rimborso del credito INPS
        temp_db.hasCreditoINPS_non_gestito = this.hasCreditoINPS_non_gestito( );

// ------------------------------------------ modulo [WA] per adeguamento IVA
        temp_db.hasAdeguamentoIVA = this.hasAdeguamentoIVA( );
        temp_db.isProrogaStudiSettore = this._unico.isProrogaStudiSettore( );

        temp_db.righeINPS = this._unico.getRigheINPS( );
        temp_db.righeCrediti = this._unico.getCrediti( );
        temp_db.righeDebiti = this._unico.getDebiti( );

// ------------------------------------------ modulo [ICI] per creare una lista di tributi (vuota)
        if (this.isWithICI( ))
        	temp_db.righeICI = new Vector<RigaEnti>();

        temp_db.INPS_Credito_Sez2 = this._unico.getINPS_Credito_Sez2( );
        temp_db.INPS_Debito_Sez2 = this._unico.getINPS_Debito_Sez2( );

        temp_db.codRegione = this.getCodRegione( );
        temp_db.codComuneAcconto = this.getCodComuneAcconto( );
        temp_db.codComuneSaldo = this.getCodComuneSaldo( );
        temp_db.dataPrimaScadenza = (String)((Item)this.getElencoDateScadenza( ).elementAt(0)).getItemHide( );

        this._db = temp_db;

        this.spostaValori(this._unico);

        this.calcolaTotali( );

        this.getCRCHex( );

        return this._db;
    }


	private void spostaValori(FlussoUNICO pUNICO) throws Exception {

		FlussoF24 f = new FlussoF24( );
		f.addPagamentoEmpty(1);
		this._db.fileF24 = f.getFileF24( );

		// ------------------------------------------ QuadroAC -----------------------------------------------

		if (pUNICO.getCodiceCarica( ).equals("00")) {
			f.setContenutoCampo(0,0,"AC","FORN_TIPO", 		formatta(pUNICO, pUNICO.getContenutoCampo('B', "CONTR_COGN"), "TP_FORN"));
			f.setContenutoCampo(0,0,"AC","FORN_CF"		,		formatta(pUNICO, pUNICO.getContenutoCampo('B', "CONTR_CF"),""));
			f.setContenutoCampo(0,0,"AC","FORN_COGN"		,formatta(pUNICO, pUNICO.getContenutoCampo('B', "CONTR_COGN"),""));
			f.setContenutoCampo(0,0,"AC","FORN_NOME"		,formatta(pUNICO, pUNICO.getContenutoCampo('B', "CONTR_NOME"),""));
			f.setContenutoCampo(0,0,"AC","FORN_SESSO"		,formatta(pUNICO, pUNICO.getContenutoCampo('B', "CONTR_SESSO"),""));
			f.setContenutoCampo(0,0,"AC","FORN_DT_NASC"		,formatta(pUNICO, pUNICO.getContenutoCampo('B', "CONTR_DT_NASC"),""));
			f.setContenutoCampo(0,0,"AC","FORN_COM_NASC",formatta(pUNICO, pUNICO.getContenutoCampo('B', "CONTR_COM_NASC"),""));
			f.setContenutoCampo(0,0,"AC","FORN_PROV_NASC",formatta(pUNICO, pUNICO.getContenutoCampo('B', "CONTR_PROV_NASC"),""));

			f.setContenutoCampo(0,0,"AC","FORN_COM_RESID",formatta(pUNICO, pUNICO.getContenutoCampo('B', "RESID_COM"),""));
			f.setContenutoCampo(0,0,"AC","FORN_PROV_RESID",formatta(pUNICO, pUNICO.getContenutoCampo('B', "RESID_PROV"),""));
			f.setContenutoCampo(0,0,"AC","FORN_INDIR_RESID",formatta(pUNICO, pUNICO.getContenutoCampo('B', "RESID_INDIR"),"INDIRIZZO"));
			f.setContenutoCampo(0,0,"AC","FORN_CAP_RESID",formatta(pUNICO, pUNICO.getContenutoCampo('B', "RESID_CAP"),""));
		}
		else if (!pUNICO.getCodiceCarica( ).equals("99")) {
			f.setContenutoCampo(0,0,"AC","FORN_TIPO",formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_COGN"),"TP_FORN"));
			f.setContenutoCampo(0,0,"AC","FORN_CF",formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_CF"),""));
			f.setContenutoCampo(0,0,"AC","FORN_COGN",formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_COGN"),"PF"));
			f.setContenutoCampo(0,0,"AC","FORN_NOME",formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_NOME"),"PF"));
			f.setContenutoCampo(0,0,"AC","FORN_SESSO",formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_SESSO"),"PF"));
			f.setContenutoCampo(0,0,"AC","FORN_DT_NASC",formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_DT_NASC"),"PF"));
			f.setContenutoCampo(0,0,"AC","FORN_COM_NASC",formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_COM_NASC"),"PF"));
			f.setContenutoCampo(0,0,"AC","FORN_PROV_NASC",formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_PROV_NASC"),"PF"));
			f.setContenutoCampo(0,0,"AC","FORN_COM_RESID",formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_COM_RESID"),"PF"));
			f.setContenutoCampo(0,0,"AC","FORN_PROV_RESID",formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_PROV_RESID"),"PF"));
			f.setContenutoCampo(0,0,"AC","FORN_INDIR_RESID",formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_INDIR_RESID"),"PF"));
			f.setContenutoCampo(0,0,"AC","FORN_CAP_RESID",formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_CAP_RESID"),"PF"));
			f.setContenutoCampo(0,0,"AC","FORN_COM_DOMFISC",formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_COM_RESID"),"PNF"));
			f.setContenutoCampo(0,0,"AC","FORN_PROV_DOMFISC",formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_PROV_RESID"),"PNF"));
			f.setContenutoCampo(0,0,"AC","FORN_INDIR_DOMFISC",formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_INDIR_RESID"),"PNF"));
			f.setContenutoCampo(0,0,"AC","FORN_CAP_DOMFISC",formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_CAP_RESID"),"PNF"));
		}

		f.setContenutoCampo(0,0,"AC","FLAG_ORIGINE","U");
		f.setContenutoCampo(0,0,"AC","VER_PACCH_COMPILAZ","010004");
		f.setContenutoCampo(0,0,"AC","DT_PACCH_COMPILAZ","01062010");

		// i campi VER_MOD_CONTROLLI e DT_MOD_CONTROLLI restano vuoti
		f.setContenutoCampo(0,0,"AC","VER_MOD_CONTROLLI","");
		f.setContenutoCampo(0,0,"AC","DT_MOD_CONTROLLI","");
		f.setContenutoCampo(0,0,"AC","FLAG_CONTROLLATO"," ");

		// ------------------------------------------ QuadroMC -----------------------------------------------
		f.setContenutoCampo(1,0,"MC","CONTR_CF",formatta(pUNICO, pUNICO.getContenutoCampo('B', "CONTR_CF"), ""));

		if (pUNICO.getCodiceCarica( ).equals("00")) {
			f.setContenutoCampo(1,0,"MC","FLAG_VERS","0");
		}
		else if (!pUNICO.getCodiceCarica( ).equals("99")) {
			f.setContenutoCampo(1,0,"MC","FLAG_VERS","1");
			f.setContenutoCampo(1,0,"MC","VERS_CF", formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_CF"), ""));
			f.setContenutoCampo(1,0,"MC","VERS_TIPO",new Integer(pUNICO.getCodiceCarica( )).toString( ));
			f.setContenutoCampo(1,0,"MC","VERS_COGN", formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_COGN"),""));
			f.setContenutoCampo(1,0,"MC","VERS_NOME", formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_NOME"),""));
			f.setContenutoCampo(1,0,"MC","VERS_SESSO", formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_SESSO"),""));
			f.setContenutoCampo(1,0,"MC","VERS_DT_NASC", formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_DT_NASC"),""));
			f.setContenutoCampo(1,0,"MC","VERS_COM_NASC", formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_COM_NASC"),""));
			f.setContenutoCampo(1,0,"MC","VERS_PROV_NASC", formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_PROV_NASC"),""));
			f.setContenutoCampo(1,0,"MC","VERS_COM_RESID", formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_COM_RESID"),""));
			f.setContenutoCampo(1,0,"MC","VERS_PROV_RESID", formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_PROV_RESID"),""));
			f.setContenutoCampo(1,0,"MC","VERS_CAP_RESID", formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_CAP_RESID"),""));
			f.setContenutoCampo(1,0,"MC","VERS_INDIR_RESID", formatta(pUNICO, pUNICO.getContenutoCampo('B', "ALTRI_INDIR_RESID"),""));
		}

		f.setContenutoCampo(1,0,"MC","CONTR_COM_RESID", formatta(pUNICO, pUNICO.getContenutoCampo('B', "RESID_COM"),""));
		f.setContenutoCampo(1,0,"MC","CONTR_PROV_RESID", formatta(pUNICO, pUNICO.getContenutoCampo('B', "RESID_PROV"),""));
		f.setContenutoCampo(1,0,"MC","CONTR_CAP_RESID", formatta(pUNICO, pUNICO.getContenutoCampo('B', "RESID_CAP"),""));
		f.setContenutoCampo(1,0,"MC","CONTR_INDIR_RESID", formatta(pUNICO, pUNICO.getContenutoCampo('B', "RESID_INDIR"),"INDIRIZZO"));
		f.setContenutoCampo(1,0,"MC","CONTR_TEL", formatta(pUNICO, pUNICO.getContenutoCampo('B', "CONTR_TELEFONO"),""));
		f.setContenutoCampo(1,0,"MC","CONTR_DT_VAR_RESID",formatta(pUNICO, pUNICO.getContenutoCampo('B', "RESID_DT_VAR"),""));
		f.setContenutoCampo(1,0,"MC","CONTR_DOM_FISC",formatta(pUNICO, pUNICO.getContenutoCampo('B', "RESID_DOM_FISC_DIV"),""));
		f.setContenutoCampo(1,0,"MC","CONTR_COM_RESID3112",formatta(pUNICO, pUNICO.getContenutoCampo('B', "RESID_3112_COM"),""));
		f.setContenutoCampo(1,0,"MC","CONTR_PROV_RESID3112", formatta(pUNICO, pUNICO.getContenutoCampo('B', "RESID_3112_PROV"),""));
		f.setContenutoCampo(1,0,"MC","CONTR_COD_COM_RESID3112", formatta(pUNICO, pUNICO.getContenutoCampo('B', "RESID_3112_COD_COM"),""));

		f.setContenutoCampo(1,0,"MC","CONTR_COGN",formatta(pUNICO, pUNICO.getContenutoCampo('B', "CONTR_COGN"), ""));
		f.setContenutoCampo(1,0,"MC","CONTR_NOME",formatta(pUNICO, pUNICO.getContenutoCampo('B', "CONTR_NOME"), ""));
		f.setContenutoCampo(1,0,"MC","CONTR_DT_NASC",formatta(pUNICO, pUNICO.getContenutoCampo('B', "CONTR_DT_NASC"), ""));
		f.setContenutoCampo(1,0,"MC","CONTR_SESSO",formatta(pUNICO, pUNICO.getContenutoCampo('B', "CONTR_SESSO"), ""));
		f.setContenutoCampo(1,0,"MC","CONTR_COM_NASC",formatta(pUNICO, pUNICO.getContenutoCampo('B', "CONTR_COM_NASC"), ""));
		f.setContenutoCampo(1,0,"MC","CONTR_PROV_NASC",formatta(pUNICO, pUNICO.getContenutoCampo('B', "CONTR_PROV_NASC"), ""));

		f.setContenutoCampo(1,0,"MC","VERSANTE_EMAIL",formatta(pUNICO, pUNICO.getContenutoCampo('B', "CONTR_EMAIL"), ""));

		this._unico = null;
	}


	/**
	 * This method formats a value read from the Unico according to the requested format
	 * @param pUNICO the current Unico without F24 data
	 * @param valore is the value to manage for formatting
	 * @param formato define which type of formatting to apply:<br>
	 * ""          = value unchanged<br>
	 * TP_FORN     = "04" if the value is not blank, otherwise "14"<br>
	 * FL_VERS     = "1" if the value is not blank, otherwise ""<br>
	 * COD_CARICA  = second character of the value<br>
	 * INDIRIZZO   = address with street type and house number<br>
	 * PF          = value only if ALTRI_COGN is filled, otherwise ""<br>
	 * PNF         = value only if ALTRI_COGN is empty, otherwise ""<br>
	 * for any other format null is returned
	 */
	private static String formatta(FlussoUNICO pUNICO, String valore, String formato) {

		if (formato.equals("")) {
			return valore;

		} else if (formato.equals("TP_FORN")) {
			if (valore.trim( ).length( ) > 0)
				return "04";
			return "14";

		} else if (formato.equals("FL_VERS")) {
			if (valore.trim( ).length( ) > 0)
				return "1";
			return "";

		} else if (formato.equals("COD_CARICA")) {
			return valore.substring(1,2);
		} else if (formato.equals("INDIRIZZO")) {
			String TIPO = "";
			String NUM  = "";
			try
			{
				TIPO = pUNICO.getContenutoCampo('B',"RESID_TIP_INDIR");
				TIPO = TIPO.trim( );
				NUM = pUNICO.getContenutoCampo('B',"RESID_CIVICO");
				NUM = NUM.trim( );
			}
			catch(Exception e) { }

			if (TIPO.length( ) > 0)
				TIPO += " ";

			if (NUM.length( ) > 0)
				NUM = " " + NUM;

			return TIPO + valore.trim( ) + NUM;
		} else if (formato.equals("PF")) {
			String COGN="";
			try {
				COGN = pUNICO.getContenutoCampo('B', "ALTRI_COGN");
				COGN = COGN.trim( );
			}
			catch(Exception e) {
			}

			if (COGN.length( ) == 0)
				return "";

			return valore;

		} else if (formato.equals("PNF")) {
			String COGN="";
			try {
				COGN = pUNICO.getContenutoCampo('B', "ALTRI_COGN");
				COGN = COGN.trim( );
			}
			catch(Exception e) {
			}

			if (COGN.length( ) != 0)
				return "";

			return valore;

		} else {
			System.out.println("FactoryF24.formatta(): Formato '" + formato + "' non previsto.");
			return null;
		}
	}


	/**
	 * This method sets the "proroga studi di settore" option.
	 * @param b true to request the "proroga", otherwise false.
	 */
	public void setProrogaStudiSettore(boolean b) {
		this._db.isProrogaStudiSettore = b;
	}


	/**
	 * This method returns the residual credit of ODP INPS section II.
	 * @return un valore long (in euro-cent) contenente il residuo del credito INPS del quadro ODP
	 */
	public long getCreditoResiduoINPSSez2( ) {
		if (this._db == null)
			return this._unico.getINPS_Credito_Sez2( );

		return this._db.INPS_Credito_Sez2 - this._db.impTotInpsCreditoSez2;
	}


	/**
	 * This method returns the residual debit of ODP INPS section II.
	 * @return un valore long (in euro-cent) contenente il residuo del debito INPS del quadro ODP
	 */
	public long getDebitoResiduoINPSSez2( ) {
		if (this._db == null)
			return this._unico.getINPS_Debito_Sez2( );

		return this._db.INPS_Debito_Sez2 - this._db.impTotInpsDebitoSez2;
	}


	/**
	 * This method returns the total debit minus the November (second on account) debit.
	 * @return a long value (in euro-cent) contain the total debit.
	 */
	public long getTotaleDebitoGiuLug( ) {
		return this.getDebitoTotale( ) - this.getTotaleDebitoNov( );
	}


	/**
	 * This method returns the total debit interesting quadro ODP acconto02 and quadro PNL debiti acconto02.
	 * @return a long value (in euro-cent) contain the total debit.
	 */
	public long getTotaleDebitoNov( ) {
		if (this._db == null)
			return this._unico.getSecondoAcconto( );

		return this._db.impTotInpsDebitoAcc2 + this._db.impTotPnlDebitiAcc2;
	}


	/**
	 * This method returns the total debit interesting INPS rows, INPS section II and PNL debits.
	 * @return a long value (in euro-cent) contain the total debit.
	 */
	public long getDebitoTotale( ) {
		if (this._db == null)
			return this._unico.getDebitoTotale( );

		return this._db.impTotInpsDebito + this._db.impTotInpsDebitoSez2 + this._db.impTotPnlDebiti;
	}


	/**
	 * This method returns the total credit interesting INPS rows, INPS section II and PNL credits.
	 * @return a long value (in euro-cent) contain the total credit.
	 */
	public long getCreditoTotale( ) {
		if (this._db == null)
			return this._unico.getCreditoTotale( );

		return this._db.impTotInpsCredito + this._db.impTotInpsCreditoSez2 + this._db.impTotPnlCrediti;
	}


	/**
	 * This method returns the total credit interesting the ICI quadro.
	 * @return a long value (in euro-cent) contain the total credit.
	 */
	private long getCreditoICI( ) {

		if (this._db == null)
			return 0;

		return _db.impTotIciCre;
	}


	/**
	 * This method returns the total debit interesting the ICI quadro.
	 * @return a long value (in euro cent) contain the total debit.
	 */
	public long getDebitoICI( ) {

		if (this._db == null)
			return 0;

		return this._db.impTotIciDeb;
	}


	/**
	 * This method returns the balance of ICI quadro interesting debit and credit of ICI.
	 * @return a long value (in euro-cent) contain the total debit or credit.
	 */
	public long getSaldoICI( ) {
		return this.getDebitoICI( ) - this.getCreditoICI( );
	}


	/**
	 * This method returns the complessive balance
	 * @return a long value (in euro-cent) contain the FF24 complessive balance (debit or credit)
	 */
	public long getSaldoComplessivo( ) {
		return this.getTotaleDebitoGiuLug( ) + this.getTotaleDebitoNov( ) + this.getSaldoICI( ) - this.getCreditoTotale( );
	}


	/**
	 * This method returns a vector containing the RigaInps instances displayed in Dati
	 * @return a vector containing the RigaInps instances displayed in Dati
	 */
	public RigaInps[] getRigheINPS( ) throws Exception {
		if (this._db == null)
			this.createBean( );

		if (this._db.righeINPS == null)
			return null;

		RigaInps[] tempRigheInps = new RigaInps[this._db.righeINPS.size( )];
		RigaInps rigaOld = null;

		for (int i=0;i<this._db.righeINPS.size( );i++) {
			rigaOld = (RigaInps)this._db.righeINPS.elementAt(i);

			tempRigheInps[i] = new RigaInps( );
			tempRigheInps[i].setAiuto(rigaOld.getAiuto( ));
			tempRigheInps[i].setCausale(rigaOld.getCausale( ));
			tempRigheInps[i].setCodSede(rigaOld.getCodSede( ));
			tempRigheInps[i].setDebito(rigaOld.getDebito( ));
			tempRigheInps[i].setCredito(rigaOld.getCredito( ));
			tempRigheInps[i].setImportoCalcolato(rigaOld.getImportoCalcolato( ));
			tempRigheInps[i].setKey(rigaOld.getKey( ));
			tempRigheInps[i].setMatricola(rigaOld.getMatricola( ));
			tempRigheInps[i].setRifDa(rigaOld.getRifDa( ));
			tempRigheInps[i].setRifA(rigaOld.getRifA( ));
			tempRigheInps[i].setModificabile(rigaOld.isModificabile( ));
		}
		return tempRigheInps;
	}


	/**
	 * This method updates the list of INPS series.
	 * Every record indicated is checked. The debit/credit incidence must be inferior to
	 * debit/credit pool indicated in the quadro ODP of the Unico Fit.
	 * This method throw an exception list which is a sum of the exception issues of each
	 * newRiga recovered indicated.
	 * @param righe vector of type newRiga containing new INPS series
	 */
	public void setRigheINPS(RigaInps[] righe) throws ExceptionsList {

		// azzera righe e totali
		this._db.righeINPS = new Vector<RigaInps>( );
		this._db.impTotInpsDebito = 0;
		this._db.impTotInpsDebitoSez2 = 0;
		this._db.impTotInpsDebitoAcc2 = 0;
		this._db.impTotInpsCredito = 0;
		this._db.impTotInpsCreditoSez2 = 0;

		if (righe == null)
			return;

		ExceptionsList lista = null;

		// vengono prese in considerazione una ad una tutte le RigaInps passate
		for (int r=0; r<righe.length; r++) {
			try {
				this.setRigaINPS(righe[r],r,lista);

			} catch (ExceptionsList e) { // si raccolgono le eccezioni
				if (lista == null)
					lista = e;
			}
		}

		if (lista != null)
			throw lista;

		return;
	}


	/**
	 * This method add the specified data to the series indicated as last element on the displayed set.
	 * @param row new dichiaration unico inps series
	 * @param lista the displayed list of exception (filed for creation)
	 */
	public void addRigaINPS(RigaInps row, ExceptionsList lista) throws ExceptionsList {
		int idx = this._db.righeINPS.size( );
		this.setRigaINPS(row,idx,lista);
	}


	/**
	 * This method set the related position data modified by the values contained in the specified series:
	 * @param newRiga a check lines 'newRiga' constructed using the get and set methods
	 * @param idx the setting position of the line in the related vector
	 * @param eList the displayed list of exception (filed for creation)
	 */
	public void setRigaINPS(RigaInps newRiga, int idx, ExceptionsList eList) throws ExceptionsList {

		boolean onError = false;

		StrErroreF24 errore = null;
		String dtScad = "";
		
// ------------------------------------------ scadenza (ddmmyyyy): 16/07 per il secondo acconto, altrimenti 16/06

        if (newRiga.getKey( ).indexOf("_ACC2") > -1) {
            dtScad = "20100716".substring(6,8)+"20100716".substring(4,6)+"20100716".substring(0,4);
        }
        else {
            dtScad = "20100616".substring(6,8)+"20100616".substring(4,6)+"20100616".substring(0,4);
        }


		try {

			zallavo.BQJCB102.strutture.RigaInps riga = new zallavo.BQJCB102.strutture.RigaInps( );
			riga.setCodSede(newRiga.getCodSede( ));
			riga.setCausale(newRiga.getCausale( ));
			riga.setMatricola(newRiga.getMatricola( ));
			riga.setRifDa(newRiga.getRifDa( ));
			riga.setRifA(newRiga.getRifA( ));
			riga.setDebito(newRiga.getDebito( ));
			riga.setCredito(newRiga.getCredito( ));


			// variazione degli importi rispetto alla riga gia' presente nella stessa posizione
			Vector errors = new Vector( );
			long deb = 0;
			long cre = 0;

			if (idx < this._db.righeINPS.size( )) {
				RigaInps oldRiga = (RigaInps)this._db.righeINPS.elementAt(idx);
				deb = deb - Long.parseLong("0" + oldRiga.getDebito( ));
				cre = cre - Long.parseLong("0" + oldRiga.getCredito( ));
			}

			deb += Long.parseLong("0" + newRiga.getDebito( ));
			cre += Long.parseLong("0" + newRiga.getCredito( ));

			if (!F24Controllo.isRigaInpsOK("V3",riga,dtScad,errors)) {
				onError = true;
				for (int i=0;i<errors.size( );i++) {
					errore = (StrErroreF24)errors.elementAt(i);
					errore.setProgRiga(idx+1);
					eList = ExceptionsList.accoda(eList, errore);
				}
			}

			// versamenti in Sezione II
			else if (newRiga.getKey( ).trim( ).equals("")) {
				if (this._db.INPS_Debito_Sez2 < (this._db.impTotInpsDebitoSez2 + deb)) {
					onError = true;
					errore = new StrErroreF24('E',999);
					errore.setProgRiga(idx + 1);
					errore.addSuggerimenti("Inserire contibuti relativi alla Sezione II, entro la capienza " +
					"dell'importo a debito riportato nella parte superiore del pannello.");
					eList = ExceptionsList.accoda(eList, errore);
				}
				else if (this._db.INPS_Credito_Sez2 < (this._db.impTotInpsCreditoSez2 + cre)) {
					onError = true;
					errore = new StrErroreF24('E',999);
					errore.setProgRiga(idx + 1);
					errore.addSuggerimenti("Inserire contibuti relativi alla Sezione II, entro la capienza " +
					"dell'importo a credito riportato nella parte superiore del pannello.");
					eList = ExceptionsList.accoda(eList, errore);
				}
				else {
					this._db.impTotInpsDebitoSez2 += deb;
					this._db.impTotInpsCreditoSez2 += cre;
				}
			}
			else {
				this._db.impTotInpsDebito += deb;
				this._db.impTotInpsCredito += cre;

				if (newRiga.getKey( ).indexOf("_ACC2") > -1)
					this._db.impTotInpsDebitoAcc2 += deb;
			}

		} catch (CtrlSysException e) { // errore di controllo per errore del sistema
			onError = true;
			errore = new StrErroreF24('S',999);
			errore.setProgRiga(idx + 1);
			errore.addSuggerimenti("Errore Grave! " + e.getMessage( ) + ".");
			eList = ExceptionsList.accoda(eList, errore);
		}


		// gestione di eventuali errori non piu' recuperabili
		if (onError)
			throw eList;


		// l'add nel vector e' volutamente inserito al fondo del controllo degli errori,
		// al fine di evitare l'inserimento del record se risulta errato.
		RigaInps clone = new RigaInps( );
		clone.setCodSede(newRiga.getCodSede( ));
		clone.setCausale(newRiga.getCausale( ));
		clone.setMatricola(newRiga.getMatricola( ));
		clone.setRifDa(newRiga.getRifDa( ));
		clone.setRifA(newRiga.getRifA( ));
		clone.setDebito(newRiga.getDebito( ));
		clone.setCredito(newRiga.getCredito( ));
		clone.setImportoCalcolato(newRiga.getImportoCalcolato( ));
		clone.setKey(newRiga.getKey( ));
		clone.setAiuto(newRiga.getAiuto( ));

		if (idx >= this._db.righeINPS.size( ))
			this._db.righeINPS.addElement(clone);
		else
			this._db.righeINPS.set(idx,clone);
	}


	/**
	 * This method removes the line to the specified position and updates INPS debit/credit pools.
	 * @param idx is the setting position of the line in the related vector
	 * @param lista the displayed list of exception (filed for creation)
	 */
	public void removeRigaINPS(int idx, ExceptionsList lista) throws ExceptionsList {

		if (idx < 0 || idx >= this._db.righeINPS.size( ))
			return;

		RigaInps oldRiga =(RigaInps)this._db.righeINPS.elementAt(idx);

		long deb = Long.parseLong("0" + oldRiga.getDebito( ));
		long cre = Long.parseLong("0" + oldRiga.getCredito( ));

		if (oldRiga.getKey( ).trim( ).equals("")) {
			this._db.impTotInpsDebitoSez2 -= deb;
			this._db.impTotInpsCreditoSez2 -= cre;
		}
		else {
			this._db.impTotInpsDebito -= deb;
			this._db.impTotInpsCredito -= cre;

			if (oldRiga.getKey( ).indexOf("_ACC2") > -1)
				this._db.impTotInpsDebitoAcc2 -= deb;
		}

		this._db.righeINPS.removeElementAt(idx);
	}


	/**
	 * This method returns a vector containing the RigheDebitoCredito instances displayed in Dati
	 * @return a vector containing the RigheDebitoCredito instances displayed in Dati
	 */
	public RigaDebitoCredito[] getRigheDebito( ) throws Exception {

		if (this._db == null)
			this.createBean( );

		if (this._db.righeDebiti == null)
			return null;

		RigaDebitoCredito[] tempRigheDebito = new RigaDebitoCredito[this._db.righeDebiti.size( )];
		for (int i=0; i < this._db.righeDebiti.size( );i++)
			tempRigheDebito[i] = this.getRigaDebito(i);

		return tempRigheDebito;
	}


	/**
	 * This method returns the RigheDebitoCredito instance specified in Dati
	 * @param idx is the position to access the displayed debit based on 0-position
	 * @return an instance of RigheDebitoCredito in the specified position
	 */
	public RigaDebitoCredito getRigaDebito(int idx) throws Exception {

		if (this._db == null)
			this.createBean( );

		if (this._db.righeDebiti == null)
			return null;

		if (idx < 0 || idx >= this._db.righeDebiti.size( ))
			return null;

		RigaDebitoCredito rigaOld = (RigaDebitoCredito)this._db.righeDebiti.elementAt(idx);

		RigaDebitoCredito tmpRiga = new RigaDebitoCredito( );
		tmpRiga.setAnno(rigaOld.getAnno( ));
		tmpRiga.setCodice(rigaOld.getCodice( ));
		tmpRiga.setDescrizione(rigaOld.getDescrizione( ));
		tmpRiga.setTributo(rigaOld.getTributo( ));
		tmpRiga.setImpDaUnico(rigaOld.getImpDaUnico( ));
		tmpRiga.setImpDigitato(rigaOld.getImpDigitato( ));
		tmpRiga.setSogliaMinima(rigaOld.getSogliaMinima( ));
		tmpRiga.setModificabile(rigaOld.isModificabile( ));

		return tmpRiga;
	}


	/**
	 * This method updates the list of debit series.
	 * Only editable debits are modified.
	 * @param righe vector of type newRiga containing new debit series
	 */
	public void setRigheDebito(RigaDebitoCredito[] righe) throws ExceptionsList {

		if (righe == null)
			throw new ExceptionsList("Elenco righe debito obbligatorio, valore null non ammesso.");

		if (this._db.righeDebiti == null)
			throw new ExceptionsList("Non è possibile aggiungere debiti.");

		if (righe.length != this._db.righeDebiti.size( ))
			throw new ExceptionsList("Numero di righe debito non congruente, " +
					"attese numero " + this._db.righeDebiti.size( ) + " righe.");

		ExceptionsList lista = null;

		// vengono prese in considerazione una ad una tutte le RigaDebitoCredito passate
		for (int i=0; i < righe.length; i++) {
			try {
				this.setRigaDebito(righe[i],i,lista);

			} catch (ExceptionsList e) { // si raccolgono le eccezioni
				if (lista == null)
					lista = e;
			}
		}

		if (lista != null)
			throw lista;

		return;
	}


	/**
	 * This method set the related position debit data modified by the values contained in the specified series:
	 * @param newRiga a check lines 'newRiga' constructed using the get and set methods
	 * @param idx the setting position of the line in the related vector
	 * @param eList the displayed list of exception (filed for creation)
	 */
	public void setRigaDebito(RigaDebitoCredito newRiga, int idx, ExceptionsList eList) throws ExceptionsList {

		if (this._db == null) {
			eList = ExceptionsList.accoda(eList,
					"Non è possibile possibile richiamare il metodo setRigaDebito(...) " +
			"prima di aver eseguito il metodo createBean().");
			throw eList;
		}

		if (this._db.righeDebiti == null || this._db.righeDebiti.size( ) == 0) {
			eList = ExceptionsList.accoda(eList,
					"Non è possibile aggiungere debiti.");
			throw eList;
		}

		if (idx >= this._db.righeDebiti.size( )) {
			eList = ExceptionsList.accoda(eList,
					"Indice di riga non congruente, max " + (this._db.righeDebiti.size( )-1) + ".");
			throw eList;
		}

		RigaDebitoCredito oldRiga = (RigaDebitoCredito)this._db.righeDebiti.elementAt(idx);

		if (!oldRiga.isModificabile( ))
			return;

		if (newRiga.getImpDigitato( ) != 0) {
			if (newRiga.getImpDigitato( ) < oldRiga.getSogliaMinima( )) {
				StrErroreF24 errore = new StrErroreF24('E',999);
				errore.setProgRiga(idx+1);
				errore.addSuggerimenti("Non è possibile indicare un'importo inferiore ad Euro " +
						Stringhe.formattaEuro(oldRiga.getSogliaMinima( )) + ".");
				eList = ExceptionsList.accoda(eList, errore);

				throw eList;
			}
		}

		this._db.impTotPnlDebiti = this._db.impTotPnlDebiti +
		newRiga.getImpDigitato( ) - oldRiga.getImpDigitato( );

// ------------------------------------------ secondo acconto
        if (oldRiga.getCodice( ).endsWith("ACC2")) {
            this._db.impTotPnlDebitiAcc2 = this._db.impTotPnlDebitiAcc2 +
                                           newRiga.getImpDigitato( ) -
                                           oldRiga.getImpDigitato( );

        }

		oldRiga.setImpDigitato(newRiga.getImpDigitato( ));
	}


	/**
	 * This method returns a vector containing the RigaEnti instances displayed in Dati
	 * @return a vector containing the RigaEnti instances displayed in Dati
	 */
	public RigaEnti[] getRigheICI( ) throws Exception {

		if (this._db == null)
			this.createBean( );

		if (this._db.righeICI == null)
			return null;

		RigaEnti[] tempRigheICI = new RigaEnti[this._db.righeICI.size( )];
		for (int i=0; i < this._db.righeICI.size( );i++)
			tempRigheICI[i] = this.getRigaICI(i);

		return tempRigheICI;
	}


	/**
	 * This method returns the RigaEnti instance specified in Dati
	 * @param idx is the position to access the displayed RigaEnti based on 0-position
	 * @return an instance of RigaEnti in the specified position
	 */
	public RigaEnti getRigaICI(int idx) throws Exception {

		if (this._db == null)
			this.createBean( );

		if (this._db.righeICI == null)
			return null;

		if (idx < 0 || idx >= this._db.righeICI.size( ))
			return null;

		RigaEnti rigaOld = (RigaEnti)this._db.righeICI.elementAt(idx);

		RigaEnti tmpRiga = new RigaEnti( );
		tmpRiga.setCodEnte(rigaOld.getCodEnte( ));
		tmpRiga.setCodTributo(rigaOld.getCodTributo( ));
		tmpRiga.setNumImmobili(rigaOld.getNumImmobili( ));
		tmpRiga.setChkAcconto(rigaOld.getChkAcconto( ).equals("1"));
		tmpRiga.setChkImmobVariati(rigaOld.getChkImmobVariati( ).equals("1"));
		tmpRiga.setChkRavvedimento(rigaOld.getChkRavvedimento( ).equals("1"));
		tmpRiga.setChkSaldo(rigaOld.getChkSaldo( ).equals("1"));
		tmpRiga.setAnnoRif(rigaOld.getAnnoRif( ));
		tmpRiga.setDebito(rigaOld.getDebito( ));
		tmpRiga.setCredito(rigaOld.getCredito( ));
		tmpRiga.setCreditoICI(rigaOld.getCreditoICI( ));

		return tmpRiga;
	}


	/**
	 * This method updates the list of ICI series.
	 * Every record indicated is checked and the ICI totals are recomputed
	 * @param vRigheICI is a Vector of RigaEnti containing new ICI series
	 */
	public void setRigheICI(Vector vRigheICI) throws ExceptionsList {

		// azzera righe e totali
		this._db.impTotIciDeb = 0;
		this._db.impTotIciDebAcc2 = 0;
		this._db.impTotIciCre = 0;
		this._db.impTotIciCreAcc2 = 0;
		this._db.righeICI = new Vector<RigaEnti>( );

		if (vRigheICI == null)
			return;

		ExceptionsList lista = null;

		// vengono prese in considerazione una ad una tutte le RigaEnti passate
		for (int r=0; r<vRigheICI.size( ); r++) {

			if (vRigheICI.elementAt(r) instanceof RigaEnti) {
				RigaEnti row = (RigaEnti)vRigheICI.elementAt(r);

				try {
					this.setRigaICI(row,r,lista);
				} catch (ExceptionsList e) { // si raccolgono le eccezioni
					if (lista == null)
						lista = e;
				}
			}
			else {
				StrErroreF24 errore = new StrErroreF24('S',999);
				errore.addSuggerimenti("Atteso un oggetto di tipo " +
				"zallavo.BQJCB102.strutture.RigaEnti.");
				errore.setProgRiga(r+1);
				lista = ExceptionsList.accoda(lista, errore);
			}
		}

		if (lista != null)
			throw lista;

		return;
	}


	/**
	 * This method set the related position data modified by the values contained in the specified series:
	 * @param riga a check lines 'riga' constructed using the get and set methods
	 * @param idx the setting position of the line in the related vector
	 * @param eList the displayed list of exception (filed for creation)
	 */
	public void setRigaICI(RigaEnti riga, int idx, ExceptionsList eList) throws ExceptionsList {

		if (this._db == null) {
			eList = ExceptionsList.accoda(eList,
					"Non è possibile possibile richiamare il metodo setRigaICI(...) " +
			"prima di aver eseguito il metodo createBean().");
			throw eList;
		}

		if (this._db.righeICI == null ) {
			eList = ExceptionsList.accoda(eList,
					"Prima di aggiungere versamenti ICI occorre selezionare l'apposita opzione.");
			throw eList;
		}


		boolean onError = false;
		StrErroreF24 errore = null;
		String dtScad = "";


// ------------------------------------------ scadenza (ddmmyyyy) del 16/06
       	dtScad = "20100616".substring(6,8)+"20100616".substring(4,6)+"20100616".substring(0,4);

		try {

			Vector errors = new Vector( );
			if (!F24Controllo.isRigaEntiOK("V3",riga,dtScad,errors)) {
				onError = true;
				for (int i=0;i<errors.size( );i++) {
					errore = (StrErroreF24)errors.elementAt(i);
					errore.setProgRiga(idx + 1);
					eList = ExceptionsList.accoda(eList, errore);
				}
			}
			else {

				long impDeb=0;
				long impCre=0;
				RigaEnti oldRiga = null;
				try {
					oldRiga = this.getRigaICI(idx);
				} catch(Exception e) {}
				
				if (oldRiga != null) {
					impDeb -= Long.parseLong("0" + oldRiga.getDebito( ));
					impCre -= Long.parseLong("0" + oldRiga.getCredito( ));
				}
				impDeb      +=Long.parseLong("0" + riga.getDebito( ));
				impCre      +=Long.parseLong("0" + riga.getCredito( ));

				// gestione credito tributo 3900.
				// non e' possibile superare i €200 di credito
				if (riga.getCodTributo( ).equals("3900"))
					if (this.getTotTrib3900( ) + impCre > 20000)
						throw new ExceptionsList("Attenzione! E' stato superato il credito " +
								"massimo di €200,00 previsto per il tributo 3900.");


				this._db.impTotIciDeb   += impDeb;
				this._db.impTotIciCre   += impCre;

				if (riga.isChkSaldo( ) && !riga.isChkAcconto( )) {
					this._db.impTotIciDebAcc2 += impDeb;
					this._db.impTotIciCreAcc2 += impCre;
				}

				RigaEnti clone = new RigaEnti(riga.getString( ));
				
				if (idx < this._db.righeICI.size( ))
					this._db.righeICI.set(idx, clone);
				else
					this._db.righeICI.add(clone);

			}
		}
		catch (CtrlSysException e) { // errore di controllo per errore del sistema
			onError = true;
			errore = new StrErroreF24('S',999);
			errore.setProgRiga(idx + 1);
			errore.addSuggerimenti("Errore Grave! " + e.getMessage( ) + ".");
			eList = ExceptionsList.accoda(eList, errore);
		}


		// gestione di eventuali errori non piu' recuperabili
		if (onError)
			throw eList;
	}


	/**
	 * This method returns the total amounts relative to tribute 3900.
	 * @return a long value containing the total amount relative to tribute 3900
	 */
	public long getTotTrib3900( ) {
		if (this._db == null)
			return 0;

		if (_db.righeICI == null)
			return 0;

		RigaEnti riga = null;
		long totale = 0;
		for (int r=0;r<_db.righeICI.size( );r++) {
			riga = (RigaEnti)_db.righeICI.elementAt(r);
			if (riga.getCodTributo( ).equals("3900"))
				totale += Long.parseLong("0" + riga.getCredito( ));
		}

		return totale;
	}


	/**
	 * This method verify for every tax entity that credit (if present) is less than a tribute (3901/3904) debit.
	 */
	public void checkUtilizzoTrib3900( ) throws ExceptionsList {
		if (this._db == null)
			return;

		if (_db.righeICI == null)
			return;

		Hashtable elenco = new Hashtable( );
		StrTributoEntiLoc trib;
		String sTotale;
		long totale;

		RigaEnti riga = null;

		for (int r=0;r<_db.righeICI.size( );r++) {
			riga = (RigaEnti)_db.righeICI.elementAt(r);

			try{
				trib = ListaTributiEntiLocali.getTributo(riga.getCodTributo( ));
			}
			catch(IOException e) {
				throw new ExceptionsList(e.getMessage( ));
			}

			if (trib.getTipoTributo( ).equals("B") || trib.getCodTributo( ).equals("3900")) {
				sTotale = (String)elenco.get(riga.getCodEnte( ));
				if (sTotale == null) sTotale = "0";

				totale = Long.parseLong(sTotale)
				+ Long.parseLong("0" + riga.getDebito( ))
				- Long.parseLong("0" + riga.getCredito( ));

				elenco.put(riga.getCodEnte( ),Long.toString(totale));
			}
		}

		ExceptionsList lista = null;
		Enumeration e = elenco.keys( );
		while (e.hasMoreElements( )) {
			String ente = (String)e.nextElement( );
			sTotale = (String)elenco.get(ente);

			if (Long.parseLong(sTotale) < 0) {
				lista = ExceptionsList.accoda(lista,"Attenzione! Non è possibile indicare un " +
						"credito sul codice ente '" + ente + "', superiore al debito " +
				"indicato con tributi 3901 e 3904 per lo stesso comune.");
			}
		}

		if (lista != null)
			throw lista;
	}


	/**
	 * This method add the specified data to the display elenco as last element.
	 * @param riga new dichiaration
	 * @param eList the displayed list of exception (filed for creation)
	 */
	public void addRigaICI(RigaEnti riga, ExceptionsList eList) throws ExceptionsList {
		if (this._db.righeICI == null ) {
			eList = ExceptionsList.accoda(eList,
					"Prima di aggiungere versamenti ICI occorre selezionare l'apposita opzione.");
			throw eList;
		}

		int idx = this._db.righeICI.size( );
		this.setRigaICI(riga, idx, eList);
	}


	/**
	 * This method removes the line to the specified position and updates ICI list.
	 * @param idx is the setting position of the line in the related vector
	 * @param lista the displayed list of exception (filed for creation)
	 */
	public void removeRigaICI(int idx, ExceptionsList lista) throws ExceptionsList {

		if (idx < 0 || idx >= this._db.righeICI.size( ))
			return;

		RigaEnti oldRiga = (RigaEnti)this._db.righeICI.elementAt(idx);

		long impDeb = Long.parseLong("0" + oldRiga.getDebito( ));
		long impCre = Long.parseLong("0" + oldRiga.getCredito( ));

		this._db.impTotIciDeb -= impDeb;
		this._db.impTotIciCre -= impCre;

		if (oldRiga.isChkSaldo( ) && !oldRiga.isChkAcconto( )) {
			this._db.impTotIciDebAcc2 -= impDeb;
			this._db.impTotIciCreAcc2 -= impCre;
		}


		this._db.righeICI.removeElementAt(idx);
	}


	/**
	 * This method returns a vector containing the RigaDebitoCredito instances displayed in Dati
	 * @return a vector containing the RigaDebitoCredito instances displayed in Dati
	 */
	public RigaDebitoCredito[] getRigheCredito( ) throws Exception {

		if (this._db == null)
			this.createBean( );

		if (this._db.righeCrediti == null)
			return null;

		RigaDebitoCredito[] tempRigheCredito = new RigaDebitoCredito[this._db.righeCrediti.size( )];
		for (int i=0; i < this._db.righeCrediti.size( );i++)
			tempRigheCredito[i] = this.getRigaCredito(i);

		return tempRigheCredito;
	}


	/**
	 * This method returns the RigaDebitoCredito instance specified in Dati
	 * @param idx is the position to access the displayed credit based on 0-position
	 * @return an instance of RigaDebitoCredito in the specified position
	 */
	public RigaDebitoCredito getRigaCredito(int idx) throws Exception {

		if (this._db == null)
			this.createBean( );

		if (this._db.righeCrediti == null)
			return null;

		if (idx < 0 || idx >= this._db.righeCrediti.size( ))
			return null;
		RigaDebitoCredito rigaOld = (RigaDebitoCredito)this._db.righeCrediti.elementAt(idx);

		RigaDebitoCredito tmpRiga = new RigaDebitoCredito( );

		tmpRiga.setAnno(rigaOld.getAnno( ));
		tmpRiga.setCodice(rigaOld.getCodice( ));
		tmpRiga.setDescrizione(rigaOld.getDescrizione( ));
		tmpRiga.setTributo(rigaOld.getTributo( ));
		tmpRiga.setImpDaUnico(rigaOld.getImpDaUnico( ));
		tmpRiga.setImpDigitato(rigaOld.getImpDigitato( ));
		tmpRiga.setSogliaMinima(rigaOld.getSogliaMinima( ));
		tmpRiga.setModificabile(rigaOld.isModificabile( ));

		return tmpRiga;
	}


	/**
	 * This method updates the list of credit series.
	 * Only editable credits are modified.
	 * @param righe vector of type newRiga containing new credit series
	 */
	public void setRigheCredito(RigaDebitoCredito[] righe) throws ExceptionsList {

		if (righe == null)
			throw new ExceptionsList("Elenco righe credito obbligatorio, valore null non ammesso.");

		if (this._db.righeCrediti == null)
			throw new ExceptionsList("Non è possibile aggiungere crediti.");

		if (righe.length != this._db.righeCrediti.size( ))
			throw new ExceptionsList("Numero di righe credito non congruente, " +
					"attese numero " + this._db.righeCrediti.size( ) + " righe."
			);

		ExceptionsList lista = null;

		// vengono prese in considerazione una ad una tutte le RigaDebitoCredito passate
		for (int i=0; i < righe.length; i++) {
			try {
				this.setRigaCredito(righe[i],i,lista);

			} catch (ExceptionsList e) { // si raccolgono le eccezioni
				if (lista == null)
					lista = e;
			}
		}

		if (lista != null)
			throw lista;

		return;
	}


	/**
	 * This method set the related position credit data modified by the values contained in the specified series:
	 * @param newRiga a check lines 'newRiga' constructed using the get and set methods
	 * @param idx the setting position of the line in the related vector
	 * @param eList the displayed list of exception (filed for creation)
	 */
	public void setRigaCredito(RigaDebitoCredito newRiga, int idx, ExceptionsList eList) throws ExceptionsList {

		if (this._db == null) {
			eList = ExceptionsList.accoda(eList,
					"Non è possibile possibile richiamare il metodo setRigaCredito(...) " +
			"prima di aver eseguito il metodo createBean().");
			throw eList;
		}

		if (this._db.righeCrediti == null || this._db.righeCrediti.size( ) == 0) {
			eList = ExceptionsList.accoda(eList,"Non è possibile aggiungere crediti.");
			throw eList;
		}

		if (idx >= this._db.righeCrediti.size( )) {
			eList = ExceptionsList.accoda(eList,
					"Indice di riga non congruente, max " + (this._db.righeCrediti.size( )-1) + "."
			);
			throw eList;
		}

		StrErroreF24 errore = null;

		RigaDebitoCredito oldRiga = (RigaDebitoCredito)this._db.righeCrediti.elementAt(idx);

		if (!oldRiga.isModificabile( ))
			return;

		if (newRiga.getImpDigitato( ) != 0) {
			if (newRiga.getImpDigitato( ) < oldRiga.getSogliaMinima( )) {
				errore = new StrErroreF24('E',999);
				errore.setProgRiga(idx+1);
				errore.addSuggerimenti("Non è possibile indicare un'importo inferiore ad Euro " +
						Stringhe.formattaEuro(oldRiga.getSogliaMinima( )) + ".");
				eList = ExceptionsList.accoda(eList, errore);
				throw eList;
			}

			if (newRiga.getImpDigitato( ) > oldRiga.getImpDaUnico( )) {
				errore = new StrErroreF24('E',999);
				errore.setProgRiga(idx+1);
				errore.addSuggerimenti("Non è possibile indicare un'importo superiore " +
				"a quello indicato in dichiarazione. (Euro " +
				Stringhe.formattaEuro(oldRiga.getImpDaUnico( )) + ")");
				eList = ExceptionsList.accoda(eList, errore);
				throw eList;
			}
		}

		this._db.impTotPnlCrediti = this._db.impTotPnlCrediti +
		newRiga.getImpDigitato( ) -
		oldRiga.getImpDigitato( );

		oldRiga.setImpDigitato(newRiga.getImpDigitato( ));
	}


	/**
	 * This method returns the dates available for the payment of the balance of the Modello F24.
	 * The list returned contains items that can be inserted direct into a combo box:
	 * <code>getItemText( )</code>with value dd/mm/yyyy<br>
	 * <code>getItemHide( )</code>with value yyyymmdd<br>
	 * @return a Vector Item type
	 */
	public Vector getElencoDateScadenza( ) {
		Vector valori = new Vector(1);

// ------------------------------------------ scadenze per eredi e per gli altri dichiaranti
		if (this.isErede( )) {
			valori.addElement(new Item("16/12/2010","20101216"));
			valori.addElement(new Item("17/01/2011","20110117"));
		}
		else {
			valori.addElement(new Item("16/06/2010","20100616"));
			valori.addElement(new Item("16/07/2010 (0,40 %)","20100716"));
		}

		return valori;
	}


	/**
	 * Metodo per la determinazione delle rate consentite al pagamento delle somme indicate in dichiarazione.<br>
	 * Riporta un Vector di oggetti di tipo Item pronto per essere inserito in una combo.<br>
	 * @return un vector di oggetti di tipo Item
	 */
	public Vector getElencoRate( ) {
		int nRateMax = this.getNumRateMax(this.getDataScadenza( ));
		Vector vRate = new Vector( );

// ------------------------------------------- se il debito giu/lug e' inferiore a 103 si permette solo una rata
		if (this.getTotaleDebitoGiuLug( ) < 103)
			nRateMax = 1;

		for (int i=1;i<=nRateMax;i++) {
			vRate.addElement(new Item(String.valueOf(i),String.valueOf(i)));
		}

		return vRate;
	}


	/**
	 * @return the String containing the date of the first debit quota on account
	 */
	public String getDataScadenza( ) {
		return this._db.dataPrimaScadenza;
	}


	/**
	 * @param dataScadenza containing the date of the first debit quota on account
	 */
	public void setDataScadenza(String dataScadenza) throws Exception {
		if (this._db == null)
			this.createBean( );

		this._db.dataPrimaScadenza = dataScadenza;
	}


	/**
	 * @return the value containing entity local taxes with a double value
	 */
	public double getAliquota( ) {
		return this._db.aliqIntEntiLoc;
	}


	/**
	 * @param aliquota set the entity local taxes aliquota
	 */
	public void setAliquota(double aliquota) throws Exception {
		if (this._db == null)
			this.createBean( );

		this._db.aliqIntEntiLoc = aliquota;
	}


	/**
	 * @return the decimal value containing the number of rates
	 */
	public int getNumRate( ) {
		return this._db.numRate;
	}


	/**
	 * Set the number of rate
	 * @param numRate the number of rate
	 */
	public void setNumRate(int numRate) throws Exception {
		// se non e' stato fatto il post load, esegui
		if (this._db == null)
			this.createBean( );

		this._db.numRate = numRate;
	}


	public int getTipoFlusso( ) {
		return this._db.tipoFlusso;
	}


	/**
	 * Set the tipoFlusso for F24
	 * @param tipoFlussoEnum int define the tipo of FlussoF24
	 */
	public void setTipoFlusso(int tipoFlussoEnum) throws Exception {
		this._db.tipoFlusso = tipoFlussoEnum;
	}


	/**
	 * @return an array of RigaRiepilogo type
	 */
	public RigaRiepilogo[] getRighePagamento( ) throws Exception {
		FactoryF24 f = new FactoryF24(this);
		return f.getRiepilogo( );
	}


	/**
	 * This method creates the telematic files.
	 * @return the names returned by FactoryF24.creaFile( )
	 */
	public String[] writeFileTelematici( ) throws Exception {
		FactoryF24 f = new FactoryF24(this);
		return f.creaFile( );
	}


	/**
	 * This method marks the F24 as authenticated, setting the compilation package version and date
	 * and the control hash code.
	 * @param versione the version of the compilation package
	 * @param data is the format DDMMYYYY
	 */
	public void autenticaWeb(String versione, String data) throws Exception {
		// crea i file telematici se non sono ancora stati creati
		FactoryF24 f = new FactoryF24(this);
		if (!f.isTelematiciCreati( )) {
			f.getRiepilogo( );
			f.creaFileTelematici( );
		}


		FlussoF24 fluF4 = new FlussoF24(this._db.fileF24);

		fluF4.setContenutoCampo(0,0,"AC","VER_PACCH_COMPILAZ",versione);
		fluF4.setContenutoCampo(0,0,"AC","DT_PACCH_COMPILAZ",data);

		// azzeramento delle coordinate bancarie
		fluF4.setContenutoCampo(0,0,"AC","ABI","");
		fluF4.setContenutoCampo(0,0,"AC","CAB","");
		fluF4.setContenutoCampo(0,0,"AC","CONTO","");
		fluF4.setContenutoCampo(0,0,"AC","CIN","");

		fluF4.setContenutoCampo(0,0,"AC","FLAG_COORD_BANCA","");
		fluF4.setContenutoCampo(0,0,"AC","FLAG_CONTROLLATO","1"); // set the website authentication
		fluF4.setContenutoCampo(0,0,"AC","HASH_CODE_CONTR",this.getHashCodeControllo( ));
	}


	/**
	 * This method return Pdf bytes
	 * @param baos the outputstream for Pdf bytes generate
	 * @throws Exception
	 */
	public void getPdf(ByteArrayOutputStream baos) throws Exception {
		// crea i file telematici se non sono ancora stati creati
		FactoryF24 f = new FactoryF24(this);
		if (!f.isTelematiciCreati( )) {
			f.getRiepilogo( );
			f.creaFileTelematici( );
		}

		FileF24 f24 = new FileF24( );
		
		// recA
		f24.setRecA(this.getFlussoF24().getRecA());
		
		// recM
		for (int i=1; i<=getFlussoF24().getNumPagamenti(); i++) {
			PagamF24 pagamento = getFlussoF24().getPagamento(i);
			PagamentoF24 pagF24= new PagamentoF24();
			pagF24.setRecM(pagamento.getRecM());
			
			// recV
			for (int j=1; j<=pagamento.getNumRecV(); j++) 
				pagF24.addRecV(pagamento.getRecV(j));
			
			f24.addPagamento(pagF24);
		}
			
		// recZ
		f24.setRecZ(this.getFlussoF24().getRecZ());

		F24Printer f24print = new F24Printer(f24);
		f24print.makePdf(baos,3);
	}


	/**
	 * This method creates th CRC of the site file.
	 * @return a string contains the crc of the site file created by th fluF24
	 */
	private String getHashCodeControllo( ) throws Exception {

		byte[ ] file = this.getFileTelematico( ).getBytes( );

		String CRCHex = new String("        ");
		int size = file.length;
		if (size == 0)
			throw new Exception("Attenzione! Il file è vuoto.");

		if (size < 7600)
			throw new Exception("Attenzione! La lunghezza del file non è un multiplo di 1900.");

		CRC32 crc = new CRC32( );
		crc.reset( );

		ByteArrayInputStream fin = null;
		boolean finOpened = false;
		try	{
			fin = new ByteArrayInputStream(file);
			finOpened = true;

			byte[ ]b1 = new byte[1900-188];
			byte[ ]b3 = new byte[65335];
			int bytes_letti =0;
			int bytes_scritti =0;

			while (bytes_letti < size)	{
				// primo record: gli 8 byte successivi sono sostituiti da spazi nel calcolo
				bytes_scritti =0;
				if (bytes_letti == 0)	{
					bytes_scritti =fin.read(b1);
					bytes_letti +=bytes_scritti;

					crc.update(b1,0,bytes_scritti);

					bytes_scritti =fin.read(b1,0,8);
					bytes_letti +=bytes_scritti;

					crc.update(CRCHex.getBytes( ),0,8);
				}

				bytes_scritti =fin.read(b3);
				bytes_letti +=bytes_scritti;

				if (bytes_letti <= size)
					crc.update(b3,0,bytes_scritti);
			}

		} catch (IOException e)	{
			throw new CtrlSysException("computehash(): " + e.getMessage( ));
		} finally	{

			// chiusura del oggetto InputStream
			try {
				if ((fin != null) && finOpened)
					fin.close( );
			} catch (IOException e)	{
				throw new Exception("computehash(): " + e.getMessage( ));
			}
		}

		CRCHex = "00000000"+Long.toHexString(crc.getValue( )).toUpperCase( );
		CRCHex = CRCHex.substring(CRCHex.length( )-8);

		return CRCHex;
	}


	/**
	 * This method define the banking coordination of the deposit
	 * @param valore is the string containing the coordination, all space if default value
	 */
	public void setCoordinateBancarie(String valore) throws Exception	{

		FactoryF24 f = new FactoryF24(this);
		if (!f.isTelematiciCreati( )) {
			f.getRiepilogo( );
			f.creaFileTelematici( );
		}

		FlussoF24 fluF4 = new FlussoF24(this._db.fileF24);

		if (fluF4.getContenutoCampo(0,0,"AC","FLAG_SALDO_ZERO").equals("1"))
			return;

		if (Stringhe.isBBAN_Ok(valore))
			fluF4.setContenutoCampo(0,0,"AC","FLAG_COORD_BANCA","0");
		else
			fluF4.setContenutoCampo(0,0,"AC","FLAG_COORD_BANCA","2");

		valore += "                       ";

		fluF4.setContenutoCampo(0,0,"AC","ABI",valore.substring(0,5));
		fluF4.setContenutoCampo(0,0,"AC","CAB",valore.substring(5,10));
		fluF4.setContenutoCampo(0,0,"AC","CONTO",valore.substring(10,22));
		fluF4.setContenutoCampo(0,0,"AC","CIN",valore.substring(22,23));
	}


	/**
	 * This method creates a desplay String from the special one telematical file
	 * @return a String containing the telematic file
	 */
	public String getFileTelematico( ) throws Exception {

		FactoryF24 f = new FactoryF24(this);
		if (!f.isTelematiciCreati( )) {
			f.getRiepilogo( );
			f.creaFileTelematici( );
		}

		StringBuffer strFile = new StringBuffer( );

		// header
		strFile.append(this._db.fileF24.getRecA( ));
		strFile.append("\r");
		strFile.append("\n");

		// sequenza formata da header pagamento, controlli, sezioni e footer pagamento
		PagamF24 pagam = null;
		for (int nP =1; nP<=this._db.fileF24.getNumPagamenti( );nP++) {
			pagam = this._db.fileF24.getPagamento(nP);
			strFile.append(pagam.getRecM( ));
			strFile.append("\r");
			strFile.append("\n");

			for (int nV =1; nV<=pagam.getNumRecV( );nV++) {
				strFile.append(pagam.getRecV(nV));
				strFile.append("\r");
				strFile.append("\n");
			}
		}

		// footer
		strFile.append(this._db.fileF24.getRecZ( ));
		strFile.append("\r");
		strFile.append("\n");

		return strFile.toString( );
	}


	public talvalix.BQJBP100.areadati.FileF24 getFlussoF24( ) {
		return this._db.fileF24;
	}


	/**
	 * This method tells if the ICI payments are enabled
	 * @return true if the ICI list exists or has been requested, otherwise false
	 */
	public boolean isWithICI( ) {

		if (this._db != null)
			if (this._db.righeICI != null)
				return true;

		return this._withICI;
	}


	/**
	 * This method enables the payment of ICI tributes
	 * @throws Exception if db is activate
	 */
	public void setWithICI( ) throws Exception {

		if (this._db != null)
			throw new Exception("Attenzione!! Impossibile utilizzare il presente metodo " +
			"nell'attuale stato.");

		this._withICI = true;
	}


	/**
	 * Reperisce il numero di rate massime pagabili in funzione della data di scadenza passata
	 * @param dtCBO la data di scadenza, "20100616" o "20100716"
	 * @return int il numero di rate massime pagabili
	 */
	public int getNumRateMax(String dtCBO) {
		if (this._db.isErede)
			return 1;

		else if (this._db.isTitolareIVA) {
			if (dtCBO.equals("20100716"))
				return 5; // tolto due rate (0,4%)
			else
				return 6; // tolto una rata (0,4%)
		}
		else {
			if (dtCBO.equals("20100716"))
				return 6; // tolto una rata (0,4%)
			else
				return 7;
		}
	}


	/**
	 * This method allow to saves on the FileSystem the activate Dati.
	 * @param nomefile is the name of the file (without path)
	 */
	public void storeOnFileSystem(String nomefile) {

		String path = Context.getRootPath( ) + File.separator +
		"F24Prog" + File.separator +
		"F24Temp";

		File f = new File(path,nomefile);
		if (f.exists( ) && !f.delete( ))
			System.out.println("Errore durante l'eliminazione del file '" + path + nomefile + "'.");

		FileOutputStream os = null;
		try	{
			os = new FileOutputStream(f);
			this.store(os);
		}
		catch(FileNotFoundException e)	{
			e.printStackTrace( );
		}
		finally	{

			// chiusura del file
			try {
				if (os != null)
					os.close( );
			} catch (IOException e)	{}
			os = null;
		}
		return;
	}


	/**
	 * This method writes a serialized version of the actual Dati instance, which can be
	 * reloaded through Factory.loadFromFileOfBean(nomefile) or
	 * Factory.loadFromInputStreamOfBean(is);
	 * @param os output stream
	 */
	public void store(OutputStream os) {

		if (this._db == null)
			return;

		ObjectOutputStream objos = null;
		try	{
			objos = new ObjectOutputStream(os);
			objos.writeObject(this._db);
			objos.flush( );
		}
		catch(FileNotFoundException e)	{
			e.printStackTrace( );
		}
		catch(IOException e)	{
			e.printStackTrace( );
		}
		finally	{
			// chiusura del oggetto OutputStream
			try {
				if (objos != null)
					objos.close( );
			} catch (IOException e)	{}
			objos = null;
		}
		return;
	}


	/**
	 * This method creates the CRC of the current dati instance
	 */
	public String getCRCHex( ) {

		if (this._db == null)
			return "";

		if (this._db.initialCRC.length( ) == 8)
			return this._db.initialCRC;

		CRC32 crc = new CRC32( );
		crc.reset( );

		ByteArrayOutputStream baos = new ByteArrayOutputStream( );
		this.store(baos);

		ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray( ));

		int size = bais.available( );
		try	{
			byte[ ]buff = new byte[65335];
			int bytes_letti =0;
			int bytes_scritti =0;

			while (bytes_letti < size)	{
				bytes_scritti =bais.read(buff);
				bytes_letti +=bytes_scritti;

				if (bytes_letti <= size)
					crc.update(buff,0,bytes_scritti);
			}

		} catch (IOException e)	{
			e.printStackTrace( );
			return "00000000";
		}

		this._db.initialCRC = "00000000"+Long.toHexString(crc.getValue( )).toUpperCase( );
		this._db.initialCRC = this._db.initialCRC.substring(this._db.initialCRC.length( )-8);

		return this._db.initialCRC;
	}


	/**
	 * This method (re)calculate the total, updating the field of db
	 */
	private void calcolaTotali( ) {
		this._db.impTotInpsDebito     = 0;
		this._db.impTotInpsDebitoSez2 = 0;
		this._db.impTotInpsDebitoAcc2 = 0;
		this._db.impTotInpsCredito     = 0;
		this._db.impTotInpsCreditoSez2 = 0;

        for (int i=0;i<this._db.righeINPS.size( );i++) {
            RigaInps oldRiga = (RigaInps)this._db.righeINPS.elementAt(i);
            long deb = Long.parseLong("0" + oldRiga.getDebito( ));
            long cre = Long.parseLong("0" + oldRiga.getCredito( ));

            if (oldRiga.getKey( ).indexOf("ACC2") > -1)
                this._db.impTotInpsDebitoAcc2 += deb;

            if (oldRiga.getKey( ).equals("") &&
                 (oldRiga.getCausale( ).equals("P10 ") || oldRiga.getCausale( ).equals("PXX ")) ) {

                this._db.impTotInpsDebitoSez2 += deb;
                this._db.impTotInpsCreditoSez2 += cre;
            }
            else {
                this._db.impTotInpsDebito += deb;
                this._db.impTotInpsCredito += cre;
            }
        }


        this._db.impTotPnlDebiti = 0;
		this._db.impTotPnlDebitiAcc2 = 0;

		for (int i=0;i<this._db.righeDebiti.size( );i++) {
			RigaDebitoCredito oldRiga = (RigaDebitoCredito)this._db.righeDebiti.elementAt(i);

			this._db.impTotPnlDebiti += oldRiga.getImpDigitato( );

// ------------------------------------------ secondo acconto
            if (oldRiga.getCodice( ).endsWith("ACC2"))
                this._db.impTotPnlDebitiAcc2 += oldRiga.getImpDigitato( );
		}


		this._db.impTotIciDeb = 0;
		this._db.impTotIciDebAcc2 = 0;
		this._db.impTotIciCre = 0;
		this._db.impTotIciCreAcc2 = 0;

		if (this.isWithICI( )) {
			for (int i=0;i<this._db.righeICI.size( );i++) {
				RigaEnti riga = (RigaEnti)this._db.righeICI.elementAt(i);

				long impDeb = Long.parseLong("0" + riga.getDebito( ));
				long impCre = Long.parseLong("0" + riga.getCredito( ));

				this._db.impTotIciDeb += impDeb;
				this._db.impTotIciCre += impCre;

				if (riga.isChkSaldo( ) && !riga.isChkAcconto( )) {
					this._db.impTotIciDebAcc2 += impDeb;
					this._db.impTotIciCreAcc2 += impCre;
				}
			}
		}

		this._db.impTotPnlCrediti = 0;
		for (int i=0;i<this._db.righeCrediti.size( );i++) {
			RigaDebitoCredito oldRiga = (RigaDebitoCredito)this._db.righeCrediti.elementAt(i);

			this._db.impTotPnlCrediti += oldRiga.getImpDigitato( );
		}
	}
}
