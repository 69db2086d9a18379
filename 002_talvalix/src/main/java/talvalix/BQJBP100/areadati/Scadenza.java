/*
 * Collects RigaF24 rows for one deadline of a given tipo, plus a rata number for TIPO_RATE. Each
 * row goes into a credit list, a debit list, both or neither according to its amounts, and running
 * totals are kept. getCloneCrediti and getCloneDebiti return new row objects rebuilt from each
 * row's string for the four known row kinds. clearRows resets the lists and totals but keeps the
 * tipo and rata number. The public memo fields are never read or written by this class.
 */
package talvalix.BQJBP100.areadati;

import zallavo.BQJCB102.strutture.RigaEnti;
import zallavo.BQJCB102.strutture.RigaErario;
import zallavo.BQJCB102.strutture.RigaF24;
import zallavo.BQJCB102.strutture.RigaRegioni;

import java.util.Vector;

public class Scadenza {
    public final static int TIPO_ACCONTO_ICI	= 1;
    public final static int TIPO_SALDO_ICI		= 2;
    public final static int TIPO_GIUGNO			= 3;
    public final static int TIPO_RATE			= 4;
    public final static int TIPO_NOVEMBRE		= 5;
	private int _tipo 			= 0;
	private int _nRata 			= 0;
	private long _totDebiti 	= 0;
	private long _totCrediti 	= 0;
	public	String _fileName 	= "";
	public	long memoMaggiorazioni 	 = 0;
	public	long memoInteressiErario = 0;
	public	long memoInteressiInps	 = 0;
	public	long memoInteressiRegioni= 0;
	public	long memoInteressiEntiAcc= 0;
	public	long memoInteressiEntiSal= 0;
	public	long memoNoRaetizz		 = 0;

	private Vector _vDebiti = new Vector();
	private Vector _vCrediti = new Vector();

	private Vector _vCloneDebiti = null;
	private Vector _vCloneCrediti = null;

	/**
	 * Rejects any tipo outside the five constants, and any positive nRata unless tipo is
	 * TIPO_RATE. For example, (TIPO_GIUGNO, 2) throws, while (TIPO_RATE, 0) and (TIPO_GIUGNO, 0)
	 * pass. A negative nRata is never rejected.
	 */
	public Scadenza(int tipo, int nRata) throws Exception {
		if ((tipo != TIPO_ACCONTO_ICI) && (tipo != TIPO_SALDO_ICI) && (tipo != TIPO_GIUGNO) && (tipo != TIPO_RATE) && (tipo != TIPO_NOVEMBRE))
			throw new Exception("Scadenza("+tipo+", "+nRata+"): Tipologia pagamento sconosciuta.");
		else
			if ((tipo != TIPO_RATE) && (nRata > 0))
				throw new Exception("Scadenza("+tipo+", "+nRata+"): Numero rata non trevista.");
		_tipo = tipo;
		_nRata = nRata;
	}

	public int getTipo()	{ return _tipo;	}
	public int getNRata()	{ return _nRata; }
	public long getTotCrediti() { return _totCrediti; }
	public long getTotDebiti() { return _totDebiti; }
	
	public void addRiga(RigaF24 riga) { 
		if (riga == null)	return;
		
		_vCloneCrediti	= null;
		_vCloneDebiti	= null;
		long importo = 0;

		// CREDITI
		importo = Long.parseLong("0"+riga.getCredito());
		if (importo > 0) {
			_vCrediti.add(riga);
			_totCrediti = _totCrediti + importo;
		}
		
		// DEBITI
		importo = Long.parseLong("0"+riga.getDebito());
		// A row with both amounts above zero is stored in both lists. A row with neither is
		// dropped, so it does not affect isEmpty.
		if (importo > 0) {
			_vDebiti.add(riga);
			_totDebiti = _totDebiti + importo;
		}
	}
	
	public boolean isEmpty() {
		if (_vCrediti.size() == 0 && _vDebiti.size() == 0)	return true;
		else												return false;
	}

	public Vector getCloneCrediti() {
		_vCloneCrediti = new Vector(_vCrediti.size());
		for(int i=0; i<_vCrediti.size(); i++) {
			RigaF24 rF24 = (RigaF24)_vCrediti.elementAt(i);
			// Only these four row kinds are rebuilt from getString(). Any other RigaF24 subtype
			// goes into the result as the same stored object.
			if (rF24 instanceof RigaErario)				rF24 = new RigaErario(((RigaErario)rF24).getString());
			else if (rF24 instanceof zallavo.BQJCB102.strutture.RigaInps)			rF24 = new zallavo.BQJCB102.strutture.RigaInps(((zallavo.BQJCB102.strutture.RigaInps)rF24).getString());
			else if (rF24 instanceof RigaRegioni)		rF24 = new RigaRegioni(((RigaRegioni)rF24).getString());
			else if (rF24 instanceof RigaEnti)			rF24 = new RigaEnti(((RigaEnti)rF24).getString());

			_vCloneCrediti.addElement(rF24);
		}
		return _vCloneCrediti;
	}
	
	public Vector getCloneDebiti() {
		_vCloneDebiti = new Vector(_vDebiti.size());
		for(int i=0; i<_vDebiti.size(); i++) {
			RigaF24 rF24 = (RigaF24)_vDebiti.elementAt(i);
			if (rF24 instanceof RigaErario)				rF24 = new RigaErario(((RigaErario)rF24).getString());
			else if (rF24 instanceof zallavo.BQJCB102.strutture.RigaInps)			rF24 = new zallavo.BQJCB102.strutture.RigaInps(((zallavo.BQJCB102.strutture.RigaInps)rF24).getString());
			else if (rF24 instanceof RigaRegioni)		rF24 = new RigaRegioni(((RigaRegioni)rF24).getString());
			else if (rF24 instanceof RigaEnti)			rF24 = new RigaEnti(((RigaEnti)rF24).getString());

			_vCloneDebiti.addElement(rF24);
		}
		return _vCloneDebiti;
	}

	/**
	 * The tipo, rata number, file name and memo fields are left unchanged.
	 */
	public void clearRows() {
		_vCrediti		= new Vector();
		_vDebiti		= new Vector();
		_vCloneDebiti	= null;
		_vCloneCrediti	= null;
		_totDebiti 	= 0;
		_totCrediti	= 0;
	}
}
