/*
 * Splits the Factory's debit and credit lines into payment buckets and writes them out as F24
 * payment streams, summary rows and files. The split step (run by the constructor) sorts the lines
 * into ICI1, GIU, NOV and ICI2. It pads each amount into a fixed-width row and offsets every
 * credit against bucket debits in a set order. rateazione then spreads GIU into the RATE
 * installments, adding interest and surcharges. getRiepilogo runs rateazione and names the files.
 * creaFileTelematici builds one payment per non-empty bucket in the same order the summary lists
 * them, so creaFile calls getRiepilogo before it. All these methods share and mutate the Scadenza
 * fields, RATE and the Factory's installment count.
 */
package talvalix.BQJBP900.utility;

import zallavo.BQJCB102.config.ListaTributiEntiLocali;
import zallavo.BQJCB102.config.ListaTributiErario;
import zallavo.BQJCB102.config.ListaTributiRegioni;
import zallavo.BQJCB102.strutture.FileF24;
import zallavo.BQJCB102.strutture.PagamentoF24;
import zallavo.BQJCB102.strutture.RigaEnti;
import zallavo.BQJCB102.strutture.RigaErario;
import zallavo.BQJCB102.strutture.RigaF24;
import zallavo.BQJCB102.strutture.RigaRegioni;
import zallavo.BQJCB102.strutture.StrTributoEntiLoc;
import zallavo.BQJCB102.strutture.StrTributoErario;
import zallavo.BQJCB102.strutture.StrTributoRegioni;
import zallavo.BQJCB102.utility.F24Printer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBP100.areadati.FlussoF24;
import talvalix.BQJBP100.areadati.PagamF24;
import talvalix.BQJBP100.areadati.RigaDebitoCredito;
import talvalix.BQJBP100.areadati.RigaInps;
import talvalix.BQJBP100.areadati.RigaRiepilogo;
import talvalix.BQJBP100.areadati.Scadenza;
import talvalix.utility.Context;

public class FactoryF24 {
	/**
	 * Set to true only at the end of creaFileTelematici. splitScadenze and rateazione reset it to
	 * false, so any later call to getRiepilogo clears it again.
	 */
	private boolean telematiciCreati = false;
	/**
	 * Source of every input line and setting. rateazione also writes back to it through
	 * setNumRate.
	 */
	private Factory _fact = null;
	
	/**
	 * The buckets are built with type codes ICI1=1, GIU=3, RATE=4, NOV=5 and ICI2=2.
	 * getDataVersamento maps types 1, 2, 4 and 5 to payment dates. GIU (type 3) only stages debits
	 * and credits, which rateazione copies into RATE.
	 */
	private Scadenza ICI1 = null;
	private Scadenza GIU = null;
	/**
	 * Null until rateazione runs. It is then rebuilt with getNumRate() entries, each a type-4
	 * Scadenza numbered from 1.
	 */
	private Scadenza[] RATE = null;
	private Scadenza NOV = null;
	private Scadenza ICI2 = null;

	/**
	 * The split runs here, so the Factory's lines must already be loaded. Any exception from the
	 * split, such as an unknown tributo or an over-used 3900 credit, aborts construction.
	 */
	protected FactoryF24 (Factory fact)throws Exception{
		this._fact = fact;
		splitScadenze();
	}

	/**
	 * Net GIU balance in the same units as the line amounts: debits minus credits, or 0 for an
	 * empty bucket. It reflects the state after the split and before any credit is moved into
	 * RATE.
	 */
	protected long getSaldoGiugno(){
		return (GIU.isEmpty() ? 0 : GIU.getTotDebiti() - GIU.getTotCrediti()); 
	}
	
	/**
	 * Runs in four passes: ICI lines, then debit lines, then INPS debits, then all credits.
	 * Credits come last because trattaCredito places them against the debit totals that the
	 * earlier passes have already put into each bucket.
	 */
	private void splitScadenze()throws Exception{
		telematiciCreati = false;
		
		// The second argument is the installment number. It is 0 here because these buckets are
		// not installments; only RATE entries get 1..n.
		ICI1 = new Scadenza(1,0);
		GIU = new Scadenza(3,0);
		NOV = new Scadenza(5,0);
		ICI2 = new Scadenza(2,0);

		RigaEnti[] righeICI = _fact.getRigheICI();
	    RigaEnti riga = null;
	    if (righeICI != null){
	    	// Maps "codEnte_ICI1" and "codEnte_ICI2" to the total of type-'B' debits for that
	    	// comune, stored as decimal strings. It is filled only when some 3900 credit exists;
	    	// otherwise every lookup below falls back to "0".
	    	Hashtable saldoXcomune = new Hashtable();
		    if (_fact.getTotTrib3900() > 0){
			    for (int r = 0; r < righeICI.length; r++){
			    	riga = righeICI[r];
			    	StrTributoEntiLoc tributo = ListaTributiEntiLocali.getTributo(riga.getCodTributo());
			    	if (tributo.getTipoTributo().equals("B")){
			    		String key = riga.getCodEnte();
						// A line counts as acconto when the acconto flag is set or when neither
						// flag is set. Only saldo-only lines count toward the ICI2 total. The same
						// test routes non-3900 lines further down.
						if (riga.isChkAcconto() || (!riga.isChkAcconto() && !riga.isChkSaldo())){
							key = key + "_ICI1";
						}else{
							key = key + "_ICI2";
						}
						String sTotale = (String)saldoXcomune.get(key);
						if (sTotale == null){
							sTotale = "0";
						}
						// Prefixing "0" lets an empty amount parse as 0 instead of throwing. For
						// example, "" becomes "0", giving 0, and "1500" becomes "01500", giving
						// 1500.
						long totale = Long.parseLong(sTotale) + Long.parseLong("0" + riga.getDebito());
			    		saldoXcomune.put(key,Long.toString(totale));
			    	}
			    }
		    }
		    for (int r = 0; r < righeICI.length; r++){
		    	riga = righeICI[r];
		    	// Codes in the bracketed list stay in the ICI buckets, and every other ICI line
		    	// goes to GIU. The brackets keep a code from matching part of a longer one.
		    	int pos = "[3900][3901][3902][3903][3904][3906][3907]".indexOf("[" + riga.getCodTributo() + "]");
		    	if (pos > -1){
		    		// A 3900 credit may only offset type-'B' debit on the same comune, first
		    		// against the ICI1 total and then against ICI2. Example: ICI1 total 5000, ICI2
		    		// total 8000, credit 7000. A clone with credit 5000 goes to ICI1 and that key
		    		// drops to 0. A clone with the remaining 2000 goes to ICI2, and the ICI2 total
		    		// is stored as 6000.
		    		if (riga.getCodTributo().equals("3900")){
			    	    long impCredito = Long.parseLong("0" + riga.getCredito());
			    	    String key = riga.getCodEnte() + "_ICI1";
			    		String sTotale = (String)saldoXcomune.get(key);
						if (sTotale == null){
							sTotale = "0";
						}
						long totale = Long.parseLong(sTotale);
			    		// The whole row fits in ICI1. The shared update further down then lowers
			    		// the ICI1 total by the credit, so a second 3900 row on the same comune
			    		// sees only what is left.
			    		if (totale >= impCredito){
			    			ICI1.addRiga(riga);
			    		}else{
			    			RigaEnti clone = null;
			    			// When the ICI1 total is already 0, no ICI1 clone is made and the
			    			// whole credit moves to ICI2. Clones are rebuilt from getString so the
			    			// original row is never changed.
			    			if (totale > 0){
			    				clone = new RigaEnti(riga.getString());
			    				clone.setCredito(totale);
			    				ICI1.addRiga(clone);
			    				impCredito -= totale;
			    				saldoXcomune.put(key, "0");
			    			}
			    			key = riga.getCodEnte() + "_ICI2";
				    		sTotale = (String)saldoXcomune.get(key);
							if (sTotale == null){
								sTotale = "0";
							}
							totale = Long.parseLong(sTotale);
							// The exception fires when the remaining credit exceeds the comune's
							// ICI2 type-'B' total. Nothing is added to ICI2 in that case.
							if (totale < impCredito){
				    			throw new Exception("Attenzione! L'utilizzo del credito sul tributo 3900, deve rientrare nel limite del totale a debito indicato sullo stesso comune per tributi di tipo 'B'.");
				    		}
			    			clone = new RigaEnti(riga.getString());
			    			clone.setCredito(impCredito);
			    			ICI2.addRiga(clone);
			    		}
			    		// key now names whichever bucket took the last part of the credit, so only
			    		// that bucket's remaining capacity is reduced.
			    		totale -= impCredito;
			    		saldoXcomune.put(key,Long.toString(totale));
		    		}else{
				    	if (riga.isChkAcconto() || (!riga.isChkAcconto() && !riga.isChkSaldo())){
				    		ICI1.addRiga(riga);
				    	}else{
				    		ICI2.addRiga(riga);
				    	}
		    		}
		    	}else{
		    		GIU.addRiga(riga);
		    	}
		    }
	    }
	    // Holds the RX030001 debit including its surcharge, but only when that debit exceeds the
	    // Factory's total credit; otherwise it stays 0. trattaCredito uses it to send credits into
	    // GIU first, up to this amount.
	    long importoSaldoIva = 0;
	    
		RigaDebitoCredito[] righeDebito = _fact.getRigheDebito();
		RigaF24 rF24 = null;
		for (int i = 0; i < righeDebito.length; i++) {
			long importo = righeDebito[i].getImpDigitato();
			
			
			// Only the part above total credit is surcharged. Example: debit 100000, credit total
			// 40000. The excess of 60000 is multiplied by MAGGIORA_IVA and rounded, and the result
			// is added both to the row amount and to GIU.memoMaggiorazioni.
			if (righeDebito[i].getCodice().equals("RX030001")){
				if (importo > _fact.getCreditoTotale()){
					long parteEccedente = importo - _fact.getCreditoTotale();
					long maggiorazione = Math.round(parteEccedente * Costanti.MAGGIORA_IVA);
					GIU.memoMaggiorazioni += maggiorazione;
					importo += maggiorazione;
					importoSaldoIva = importo;
				}
			}
			if (importo > 0) {
				String tributo = righeDebito[i].getTributo();
				String anno = righeDebito[i].getAnno();
				// "NNMM" marks a row that can still be split into installments. completaRiga
				// replaces it only while it is still "NNMM", and rateazione treats any other value
				// as not splittable.
				String rate = "NNMM";
				// Left-pads to 15 digits: 12345 becomes "000000000012345". Only the last 15 digits
				// are kept, so a longer number would lose its leading digits.
				String debito = "000000000000000" + Long.toString(importo);
				debito = debito.substring(debito.length() - 15);	
				// The tributo is looked up in erario, then regioni, then enti locali. The first
				// table that knows it decides the section type, and a code unknown to all three
				// throws.
				StrTributoErario strE = ListaTributiErario.getTributo(tributo);
				if (strE != null){
					// In getTipoPeriodo, characters 0-3 describe the rate field and 4-7 the year.
					// "0000" blanks the rate or zeroes the year, and "00MM" forces the rate to
					// "0012".
					if (strE.getTipoPeriodo().substring(0,4).equals("0000")){
						rate = "    ";
					}
					if (strE.getTipoPeriodo().substring(4,8).equals("0000")){
						anno = "0000";
					}
					if (strE.getTipoPeriodo().substring(0,4).equals("00MM")){
						rate = "0012";
					}
					// The row is a fixed-width string: tributo, 4-character rate, year, a filler,
					// the 15-digit debit and a 15-digit zero credit. Field widths must not change,
					// or the row classes will read the wrong fields.
					rF24 = new RigaErario(tributo + rate + anno + "   00000000000" + debito + "000000000000000");
				}else{ 
					StrTributoRegioni strR = ListaTributiRegioni.getTributo(tributo);
					if (strR != null){
						if (strR.getTipoPeriodo().substring(0,4).equals("0000")){
							rate = "    ";
						}
						if (strR.getTipoPeriodo().substring(4,8).equals("0000")){
							anno = "0000";
						}
						if (strR.getTipoPeriodo().substring(0,4).equals("00MM")){
							rate = "0012";
						}
						// The region code is left-padded to two digits: "5" becomes "005" and then
						// "05".
						String sRegione = "00" + _fact.getCodRegione(); 
						sRegione = sRegione.substring(sRegione.length() - 2);
						rF24 = new RigaRegioni(sRegione + tributo + rate + anno + debito + "000000000000000");
					}else{ 
						StrTributoEntiLoc strL = ListaTributiEntiLocali.getTributo(tributo);
						if (strL != null){
							if (strL.getTipoPeriodo().substring(0,4).equals("0000")){
								rate = "    ";
							}
							if (strL.getTipoPeriodo().substring(4,8).equals("0000")){
								anno = "0000";
							}
							if (strL.getTipoPeriodo().substring(0,4).equals("00MM")){
								rate = "0012";
							}
							String sEnte = "";
							// Codes ending in ACC1 or ACC2, and RV017007, use the acconto comune;
							// every other code uses the saldo comune. The code is padded with
							// spaces and cut to 4 characters.
							if (righeDebito[i].getCodice().endsWith("ACC1") ||
								righeDebito[i].getCodice().endsWith("ACC2") ||
								righeDebito[i].getCodice().equals("RV017007")){
								sEnte = _fact.getCodComuneAcconto() + "    ";
							}else{
								sEnte = _fact.getCodComuneSaldo() + "    ";
							}
							sEnte = sEnte.substring(0,4);
							rF24 = new RigaEnti(sEnte + "0" + "0" + "0" + "0" + "000" + "000000000000000" + tributo + rate + anno + debito + "000000000000000");
						}else{
							throw new Exception("Tributo '" + tributo + "' sconosciuto riscontrato sulla riga " + righeDebito[i].getDescrizione() + ".");
						}
					}
				}
				// ACC2 debits go to NOV and all other debits to GIU. Only GIU is later split into
				// installments.
				if (righeDebito[i].getCodice().endsWith("ACC2")){
					NOV.addRiga(rF24);
				}else{
					GIU.addRiga(rF24);
				}
			}
		}
		// Each INPS field is normalised to a fixed width. codSede and the rif dates are
		// zero-padded and kept right-aligned (4 and 6 digits); causale and matricola are
		// space-padded and kept left-aligned (4 and 17). Example: codSede "12" gives "000012" and
		// then "0012".
		RigaInps[] righeInps = _fact.getRigheINPS();
		for (int i = 0; i < righeInps.length; i++) {
			long importo = Long.parseLong("0" + righeInps[i].getDebito());
			if (importo > 0) {
				String codSede = "0000" + righeInps[i].getCodSede().trim();
				String causale = righeInps[i].getCausale().trim() + "    ";
				String matricola = righeInps[i].getMatricola().trim() + "                 ";
				String rifDa = "000000" + righeInps[i].getRifDa().trim();
				String rifA = "000000" + righeInps[i].getRifA().trim();
				String debito = "000000000000000" + Long.toString(importo);
				codSede = codSede.substring(codSede.length() - 4);
				causale = causale.substring(0,4);
				matricola = matricola.substring(0,17);
				rifDa = rifDa.substring(rifDa.length() - 6);
				rifA = rifA.substring(rifA.length() - 6);
				debito = debito.substring(debito.length() - 15);

				rF24 = new zallavo.BQJCB102.strutture.RigaInps(codSede + causale + matricola + rifDa + rifA + debito + "000000000000000");
				// A key containing "_ACC2" sends the row to NOV, mirroring the ACC2 rule for tax
				// debits.
				if (righeInps[i].getKey().indexOf("_ACC2") > -1){
					NOV.addRiga(rF24);
				}else{
					GIU.addRiga(rF24);
				}
			}
		}
		
		// Credits follow the same lookup as debits. Their default rate is "0101" and "00MM" only
		// prints a warning. Enti credits always take the saldo comune.
		RigaDebitoCredito[] righeCredito = _fact.getRigheCredito();
		for (int i = 0; i < righeCredito.length; i++) {
			long importo = righeCredito[i].getImpDigitato();
			if (importo > 0) {
				String tributo = righeCredito[i].getTributo();
				String anno = righeCredito[i].getAnno();
				String rate = "0101";
				String credito = "000000000000000" + Long.toString(importo);
				credito = credito.substring(credito.length() - 15);	
				StrTributoErario strE = ListaTributiErario.getTributo(tributo);
				if (strE != null){
					if (strE.getTipoPeriodo().substring(0,4).equals("0000")){
						rate = "    ";
					}
					if (strE.getTipoPeriodo().substring(4,8).equals("0000")){
						anno = "0000";
					}
					if (strE.getTipoPeriodo().substring(0,4).equals("00MM")){
						System.out.println("Attenzione al formato 00MM per il tributo " + tributo);
					}
					rF24 = new RigaErario(tributo + rate + anno + "   00000000000" + "000000000000000" + credito);
				}else{ 
					StrTributoRegioni strR = ListaTributiRegioni.getTributo(tributo);
					if (strR != null){
						if (strR.getTipoPeriodo().substring(0,4).equals("0000")){
							rate = "    ";
						}
						if (strR.getTipoPeriodo().substring(4,8).equals("0000")){
							anno = "0000";
						}
						if (strR.getTipoPeriodo().substring(0,4).equals("00MM")){
							System.out.println("Attenzione al formato 00MM per il tributo " + tributo);
						}
						String sRegione = "00" + _fact.getCodRegione(); 
						sRegione = sRegione.substring(sRegione.length() - 2);
						rF24 = new RigaRegioni(sRegione + tributo + rate + anno + "000000000000000" + credito);
					}else{ 
						StrTributoEntiLoc strL = ListaTributiEntiLocali.getTributo(tributo);
						if (strL != null){
							if (strL.getTipoPeriodo().substring(0,4).equals("0000")){
								rate = "    ";
							}
							if (strL.getTipoPeriodo().substring(4,8).equals("0000")){
								anno = "0000";
							}
							if (strL.getTipoPeriodo().substring(0,4).equals("00MM")){
								System.out.println("Attenzione al formato 00MM per il tributo " + tributo);
							}
							String sEnte = _fact.getCodComuneSaldo() + "    ";
							sEnte = sEnte.substring(0,4);
							rF24 = new RigaEnti(sEnte + "0" + "0" + "0" + "0" + "000" + "000000000000000" + tributo + rate + anno + "000000000000000" + credito);
						}else{
							throw new Exception("Tributo '" + tributo + "' sconosciuto.");
						}
					}
				}
				// importoSaldoIva is carried from row to row, so credits handled earlier use up
				// the GIU allowance before later ones.
				importoSaldoIva = trattaCredito(rF24,importoSaldoIva);
			}
		}
		// INPS credits are placed after all tax credits, so tax credits have first claim on the
		// bucket debits.
		for (int i = 0; i < righeInps.length; i++) {
			long importo = Long.parseLong("0" + righeInps[i].getCredito());
			if (importo > 0) {
				String codSede = "0000" + righeInps[i].getCodSede().trim();
				String causale = righeInps[i].getCausale().trim() + "    ";
				String matricola = righeInps[i].getMatricola().trim() + "                 ";
				String rifDa = "000000" + righeInps[i].getRifDa().trim();
				String rifA = "000000" + righeInps[i].getRifA().trim();
				String credito = "000000000000000" + Long.toString(importo);
				codSede = codSede.substring(codSede.length() - 4);
				causale = causale.substring(0,4);
				matricola = matricola.substring(0,17);
				rifDa = rifDa.substring(rifDa.length() - 6);
				rifA = rifA.substring(rifA.length() - 6);
				credito = credito.substring(credito.length() - 15);

				rF24 = new zallavo.BQJCB102.strutture.RigaInps(codSede + causale + matricola + rifDa + rifA + "000000000000000" + credito);
				importoSaldoIva = trattaCredito(rF24,importoSaldoIva);
			}
		}
	}
	
	/**
	 * Places one credit row across the buckets in this order: GIU up to importoSaldoIva, then
	 * ICI1, GIU, NOV and ICI2. Each bucket is tried only while its debits exceed its credits.
	 * aggiungiCredito stores the trimmed row itself, so any rest continues on a fresh clone.
	 * Example: credit 5000 with importoSaldoIva 3000 puts 3000 in GIU and clones the row with 2000
	 * for ICI1. The method returns the allowance still unused.
	 */
	private long trattaCredito(RigaF24 rF24,long importoSaldoIva)throws Exception{
		long importo = Long.parseLong("0" + rF24.getCredito());
		long impUtilizzato = 0;
		if (importo > 0 && importoSaldoIva > 0){
			impUtilizzato = aggiungiCredito(GIU,rF24,importoSaldoIva); 
			importoSaldoIva -= impUtilizzato;
			importo -= impUtilizzato;
			if (importo > 0){
				rF24 = clonazioneRiga(rF24,0,importo);
			}
		}
		if (importo > 0 && ICI1.getTotDebiti() > ICI1.getTotCrediti()){
			impUtilizzato = aggiungiCredito(ICI1,rF24);
			importo -= impUtilizzato;
			if (importo > 0){
				rF24 = clonazioneRiga(rF24,0,importo);
			}
		}
		if (importo > 0 && GIU.getTotDebiti() > GIU.getTotCrediti()){
			impUtilizzato = aggiungiCredito(GIU,rF24);
			importo -= impUtilizzato;
			if (importo > 0){
				rF24 = clonazioneRiga(rF24,0,importo);
			}
		}
		if (importo > 0 && NOV.getTotDebiti() > NOV.getTotCrediti()){
			impUtilizzato = aggiungiCredito(NOV,rF24);
			importo -= impUtilizzato;
			if (importo > 0){
				rF24 = clonazioneRiga(rF24,0,importo);
			}
		}
		if (importo > 0 && ICI2.getTotDebiti() > ICI2.getTotCrediti()){
			impUtilizzato = aggiungiCredito(ICI2,rF24);
			importo -= impUtilizzato;
			if (importo > 0){
				rF24 = clonazioneRiga(rF24,0,importo);
			}
		}
		return importoSaldoIva;
	}
	
	/**
	 * Capacity is the bucket's current debit minus its credit. Callers check beforehand that this
	 * is positive.
	 */
	private long aggiungiCredito(Scadenza scadenza,RigaF24 rF24){
		long debitoAttuale = scadenza.getTotDebiti() - scadenza.getTotCrediti();
		return aggiungiCredito(scadenza,rF24,debitoAttuale);
	}

	/**
	 * Uses the smaller of the row's credit and the given capacity. When trimming, it changes the
	 * row in place before adding that same object to the bucket, so callers must clone for any
	 * remainder and not reuse the row.
	 */
	private long aggiungiCredito(Scadenza scadenza,RigaF24 rF24,long debitoAttuale){
		long importoCredito = Long.parseLong("0" + rF24.getCredito());
		long impUtilizzato = (importoCredito <= debitoAttuale ? importoCredito : debitoAttuale);
		if (impUtilizzato != importoCredito){
			rF24.setCredito(impUtilizzato);
		}
		scadenza.addRiga(rF24);
		return impUtilizzato;
	}
	
	/**
	 * Rebuilds a row of the same subclass from its fixed-width string, then overwrites both
	 * amounts with 15-digit zero-padded values. For example, a nuovoCredito of 2000 becomes
	 * "000000000002000". Any other subclass throws.
	 */
	private RigaF24 clonazioneRiga(RigaF24 rF24,long nuovoDebito,long nuovoCredito)throws Exception{
		RigaF24 newRigaF24 = null; 
		if (rF24 instanceof RigaErario){
			newRigaF24 = new RigaErario(((RigaErario)rF24).getString());
		}
		if (rF24 instanceof zallavo.BQJCB102.strutture.RigaInps){
			newRigaF24 = new zallavo.BQJCB102.strutture.RigaInps(((zallavo.BQJCB102.strutture.RigaInps)rF24).getString());
		}
		if (rF24 instanceof RigaRegioni){
			newRigaF24 = new RigaRegioni(((RigaRegioni)rF24).getString());
		}
		if (rF24 instanceof RigaEnti){
			newRigaF24 = new RigaEnti(((RigaEnti)rF24).getString());
		}
		if (newRigaF24 == null){
			throw new Exception("Impossibile clonare l'oggetto indicato!");
		}else{
			String debito = "000000000000000" + nuovoDebito;
			debito = debito.substring(debito.length() - 15);	
			newRigaF24.setDebito(debito);
			String credito = "000000000000000" + nuovoCredito;
			credito = credito.substring(credito.length() - 15);	
			newRigaF24.setCredito(credito);
			return newRigaF24;
		}
	}

    /**
     * The 3900 total is in cents: the 20000 limit matches the €200,00 in the message. Both checks
     * run before rateazione, which rebuilds RATE on every call.
     */
    protected RigaRiepilogo[] getRiepilogo() throws Exception{
    	if (_fact.getTotTrib3900() > 20000){
    		throw new Exception("Attenzione! E' stato superato il credito massimo di €200,00 previsto per il tributo 3900.");
    	}
    	_fact.checkUtilizzoTrib3900();
		rateazione();
		Vector tabulato = new Vector();
		RigaRiepilogo riga = null;
		
		long totDebito = 0;
		long totNoRateizz = 0;
		long totInteressi = 0;
		long totMaggioraz = 0;
		long totCredito = 0;
		String nf = "";
		
		// This is the same deadline string for which rateazione folds ICI1 into RATE[0]. For that
		// deadline ICI1 gets no row of its own; otherwise it gets a row only when it has lines.
		if (!_fact.getDataScadenza().equals("20100616") && !ICI1.isEmpty()){
			// The flow type sets the naming scheme. Type 1 puts everything under one "_TOT" name,
			// type 2 uses letters from the chosen deadline, and type 3 uses letters from each
			// bucket's own payment date.
			if (_fact.getTipoFlusso() == 1){
				nf = _fact.getCF() + "_" + _fact.getCOD_FORN() + "_TOT"; 
			}else if (_fact.getTipoFlusso() == 2){
				if (GIU.isEmpty()){
					nf = _fact.getCF() + "_" + _fact.getCOD_FORN() + "_GI";
				}else{
					String lettere_usate = "";
					String sigla = "";
					sigla = nominaFile(_fact.getDataScadenza(),lettere_usate,true);
					lettere_usate += sigla.substring(0,sigla.length() - 1) + ";";
					sigla = "_" + sigla;
					nf = _fact.getCF() + "_" + _fact.getCOD_FORN() + sigla;
				}
			}else if (_fact.getTipoFlusso() == 3){
				nf = _fact.getCF() + "_" + _fact.getCOD_FORN() + "_GI";
			}
			ICI1._fileName = nf;
			riga = new RigaRiepilogo();
			riga.setTipo(1);
			riga.setNomeFile(nf);
			riga.setDataVers(getFormattedDate(ICI1,"dd/MM/yyyy"));
			riga.setTotDebito(ICI1.getTotDebiti());
			riga.setDiCuiNoRate(0);
			riga.setInteressi(0);
			riga.setTotCredito(ICI1.getTotCrediti());
			riga.setSaldo(ICI1.getTotDebiti() - ICI1.getTotCrediti());
			tabulato.add(riga);
		}

		String lettere_usate = "";
		String sigla = "";
		
		// Builds one summary row per non-empty installment, so empty installments leave no gaps in
		// the table.
		for (int n =0; n < _fact.getNumRate(); n++) {
			nf = "";
			if (!RATE[n].isEmpty()){
				if (_fact.getTipoFlusso() == 1){
					nf = _fact.getCF() + "_" + _fact.getCOD_FORN() + "_TOT"; 
				}else if (_fact.getTipoFlusso() == 2){
					if (!ICI1.isEmpty()){
						sigla = nominaFile(_fact.getDataScadenza(),lettere_usate,true);
					}else{
						sigla = nominaFile(_fact.getDataScadenza(),lettere_usate,false);
					}
					// Names built with flagICI end in "I" and are not recorded. Only the plain
					// letter names feed the numbering in nominaFile.
					if (!sigla.endsWith("I")){
						lettere_usate += sigla.substring(0,sigla.length() - 1) + ";";
					}
					sigla = "_" + sigla;
					nf = _fact.getCF() + "_" + _fact.getCOD_FORN() + sigla; 
				}else if (_fact.getTipoFlusso() == 3){
					if (_fact.getNumRate() == 1){
						sigla = nominaFile(getDataVersamento(RATE[n]),lettere_usate,false);
						lettere_usate += sigla + ";";
						sigla = "_" + sigla;
						if (!ICI1.isEmpty() && _fact.getDataScadenza().equals("20100616")){
							sigla = sigla + "I";
						}
						nf = _fact.getCF() + "_" + _fact.getCOD_FORN() + sigla; 
					}else{
						// With several installments on the combined deadline, the first one also
						// carries ICI1 and is named "_GI".
						if (!ICI1.isEmpty() && _fact.getDataScadenza().equals("20100616") && n == 0){
							nf = _fact.getCF() + "_" + _fact.getCOD_FORN() + "_GI";
						}else{
							sigla = nominaFile(getDataVersamento(RATE[n]),lettere_usate,false);
							lettere_usate += sigla + ";";
							sigla = "_" + sigla;
							nf = _fact.getCF() + "_" + _fact.getCOD_FORN() + sigla;
						}
					}
				}
				RATE[n]._fileName = nf;
				// GIU is reassigned on every pass, so it ends with the name of the last non-empty
				// installment.
				GIU._fileName = nf;
					
				// Each interest counter equals the interest that rateazione added to this
				// installment as debit rows; counters below their threshold were zeroed.
				// Subtracting the sum gives the capital part of the debit.
				long impInteressi = RATE[n].memoInteressiErario + RATE[n].memoInteressiInps + 
									RATE[n].memoInteressiRegioni + RATE[n].memoInteressiEntiAcc + 
									RATE[n].memoInteressiEntiSal;
				
				// The surcharge collected during the split sits in GIU and is counted once, with
				// the first installment.
				if (n == 0){
					totMaggioraz += GIU.memoMaggiorazioni;
				}
				totMaggioraz += RATE[n].memoMaggiorazioni;
				totDebito += (RATE[n].getTotDebiti() - impInteressi);
				totNoRateizz += RATE[n].memoNoRaetizz;
				totInteressi += impInteressi;
				totCredito +=  RATE[n].getTotCrediti();
				riga = new RigaRiepilogo();
				// Row types: 1 is a single payment, 2 is one installment of several, and 3 is the
				// total row, which creaFile skips.
				if (_fact.getNumRate() == 1){
					riga.setTipo(1);
				}else{
					riga.setTipo(2);
				}
				riga.setNomeFile(nf);
				riga.setDataVers(getFormattedDate(RATE[n],"dd/MM/yyyy"));
				riga.setTotDebito(RATE[n].getTotDebiti() - impInteressi);
				riga.setDiCuiNoRate(RATE[n].memoNoRaetizz);
				riga.setInteressi(impInteressi);
				riga.setTotCredito(RATE[n].getTotCrediti());
				riga.setSaldo(RATE[n].getTotDebiti() - RATE[n].getTotCrediti());
				tabulato.add(riga);
			}
		}
		nf = "";
		// The total row is added only for several installments or when surcharges exist. For
		// deadlines other than the two tested, the label holds only the surcharge note, if any.
		// Its saldo equals the sum of the per-installment saldi.
		if (_fact.getNumRate() > 1 || totMaggioraz > 0){
			if (_fact.getDataScadenza().equals("20100616")){
				nf = "TOTALE Giugno";
			}else if (_fact.getDataScadenza().equals("20100716")){
				nf = "TOTALE Luglio";
			}
			if (totMaggioraz > 0){
				nf = nf + "   ( di cui maggiorazioni per " + Stringhe.formattaEuro(totMaggioraz) + " € )"; 
			}
			riga = new RigaRiepilogo();
			riga.setTipo(3);
			riga.setNomeFile(nf);
			riga.setDataVers("");
			riga.setTotDebito(totDebito);
			riga.setDiCuiNoRate(0);
			riga.setInteressi(totInteressi);
			riga.setTotCredito(totCredito);
			riga.setSaldo(totDebito + totInteressi - totCredito);
			tabulato.add(riga);
		}
		nf = "";
		if (!NOV.isEmpty()){
			if (_fact.getTipoFlusso() == 1){
				nf = _fact.getCF() + "_" + _fact.getCOD_FORN() + "_TOT"; 
			}else if (_fact.getTipoFlusso() == 2){
				// Under flow type 2, "_NI" is used when NOV and ICI2 are both present, so the two
				// share one file name; otherwise NOV alone gets "_N".
				nf = _fact.getCF() + "_" + _fact.getCOD_FORN() + (!ICI2.isEmpty() ? "_NI" : "_N"); 
			}else if (_fact.getTipoFlusso() == 3){
				sigla = nominaFile(getDataVersamento(NOV),lettere_usate,false);
				lettere_usate += sigla + ";";
				sigla = "_" + sigla;
				nf = _fact.getCF() + "_" + _fact.getCOD_FORN() + sigla; 
			}
			NOV._fileName = nf;
			riga = new RigaRiepilogo();
			riga.setTipo(1);
			riga.setNomeFile(nf);
			riga.setDataVers(getFormattedDate(NOV,"dd/MM/yyyy"));
			riga.setTotDebito(NOV.getTotDebiti());
			riga.setDiCuiNoRate(0);
			riga.setInteressi(0);
			riga.setTotCredito(NOV.getTotCrediti());
			riga.setSaldo(NOV.getTotDebiti() - NOV.getTotCrediti());
			tabulato.add(riga);
		}
		nf = "";
		if (!ICI2.isEmpty()){
			if (_fact.getTipoFlusso() == 1){
				nf = _fact.getCF() + "_" + _fact.getCOD_FORN() + "_TOT"; 
			}else if (_fact.getTipoFlusso() == 2){
				// Mirrors the NOV rule: ICI2 shares "_NI" when NOV exists, and otherwise gets
				// "_D".
				nf = _fact.getCF() + "_" + _fact.getCOD_FORN() + (!NOV.isEmpty() ? "_NI" : "_D"); 
			}else if (_fact.getTipoFlusso() == 3){
				sigla = nominaFile(getDataVersamento(ICI2),lettere_usate,true);
				lettere_usate += sigla + ";";
				nf = _fact.getCF() + "_" + _fact.getCOD_FORN() + "_" + sigla;  
			}
			ICI2._fileName = nf;
			riga = new RigaRiepilogo();
			riga.setTipo(1);
			riga.setNomeFile(nf);
			riga.setDataVers(getFormattedDate(ICI2,"dd/MM/yyyy"));
			riga.setTotDebito(ICI2.getTotDebiti());
			riga.setDiCuiNoRate(0);
			riga.setInteressi(0);
			riga.setTotCredito(ICI2.getTotCrediti());
			riga.setSaldo(ICI2.getTotDebiti() - ICI2.getTotCrediti());
			tabulato.add(riga);
		}

		// If the suffix after the last "_", with "2" appended, is among the recorded letters, a
		// later file reuses that letter, so this one gets "1". Example: "…_A" with "A2" recorded
		// becomes "…_A1". Total rows are skipped.
		RigaRiepilogo[] elenco = new RigaRiepilogo[tabulato.size()];
		for (int i = 0; i < tabulato.size(); i++) {
			riga = (RigaRiepilogo)tabulato.elementAt(i);
			nf = riga.getNomeFile();
			if (!nf.startsWith("TOTALE")){
				int lungh_lett = nf.lastIndexOf("_");
				if (lungh_lett > -1){
					String found = nf.substring(lungh_lett+1);
					if (lettere_usate.indexOf(found + "2") != -1){
						nf += "1";
						riga.setNomeFile(nf);
					}
				}
			}
			elenco[i] = riga;
		}
		return elenco;
    }
    
    /**
     * getRiepilogo must run first. It reruns rateazione and fixes the file names, and
     * creaFileTelematici then reads the freshly built RATE.
     */
    protected String[] creaFile() throws Exception{
    	String[] nomiFile = (String[])null;
    	RigaRiepilogo[] elenco = getRiepilogo();
    	creaFileTelematici();
    	int nFiles = 0;
    	String nf = "";
    	String f24Folder = Context.getRootPath() + File.separator + "F24";
    	
    	FlussoF24 fluF24 = new FlussoF24(_fact.getFlussoF24());
    	// Flow type 1 writes every payment to one authenticated "_TOT.F24" file. Type 0 writes no
    	// F24 file and returns null. Other types write one file per distinct summary name.
    	if (_fact.getTipoFlusso() == 1){
    		nf = _fact.getCF() + "_" + _fact.getCOD_FORN() + "_TOT.F24";
    		fluF24.renumerate();
    		fluF24.salva(nf,FlussoF24.TUTTE_LE_RATE);
    		fluF24.autentica(f24Folder + File.separator + nf);
    		nomiFile = new String[] {nf}; 
    		nFiles = 1;
    	}else if (_fact.getTipoFlusso() == 0){
    		// solo telematici 
    	}else{
    		nomiFile = new String[elenco.length];
    		String MemoFileName = "";
    		FlussoF24 tmp =  null;
    		int pI=0;
    		// pI counts non-total summary rows and is used as the 1-based payment index. This
    		// works because getRiepilogo and creaFileTelematici emit buckets in the same order
    		// with the same emptiness tests. Consecutive rows with the same name go into one file.
    		for (int r = 0; r < elenco.length; r++){
    			if (elenco[r].getTipo() != 3){
    				pI++;
    				nf = elenco[r].getNomeFile();
    				// A new name closes the group collected so far: it is renumbered, saved,
    				// authenticated and its name recorded.
    				if (!MemoFileName.equals(nf)){
    					if (tmp != null){
    						tmp.renumerate();
    				    	    //salvare file in formato .T24
    				    	    if (tmp.getNRecM() == 1){
    				    	    	tmp.salva(MemoFileName + ".T24",FlussoF24.TUTTE_LE_RATE);
    				    	    }
							tmp.salva(MemoFileName + ".F24",FlussoF24.TUTTE_LE_RATE);
							tmp.autentica(f24Folder + File.separator + MemoFileName + ".F24");
							tmp = null;
							nomiFile[nFiles] = MemoFileName + ".F24";
							nFiles++;
						}
	    			    	// Each new group reuses the A and Z records of the source stream
	    			    	// around its payments.
	    			    	tmp = new FlussoF24();
	    			    	tmp.setRecA(_fact.getFlussoF24().getRecA());
	    			    	tmp.setRecZ(_fact.getFlussoF24().getRecZ());
	    			    	MemoFileName = nf;
    					}
		    			tmp.addPagamento(_fact.getFlussoF24().getPagamento(pI));
    				}
		    	}
		    // Flushes the last group, which the loop leaves open because no further name change
		    // follows it.
		    if (tmp != null){
		    	tmp.renumerate();
		    	//salvare file in formato .T24
		    	if (tmp.getNRecM() == 1){
		    		tmp.salva(MemoFileName + ".T24",FlussoF24.TUTTE_LE_RATE);
		    	}
		    	tmp.salva(MemoFileName + ".F24",FlussoF24.TUTTE_LE_RATE);
		    	tmp.autentica(f24Folder + File.separator + MemoFileName + ".F24");
		    	tmp = null;
		    	tmp = null;
				nomiFile[nFiles] = MemoFileName + ".F24";
		    	nFiles++;
		    }	
		}
		// The PDF is built for every flow type, from all payments of the source stream, copying
		// each M record and its V records.
		String pdfFolder = Context.getRootPath() + File.separator + "F24Prog" + File.separator + "F24Pdf";
		String nomeFilePdf = _fact.getCF() + "_" + _fact.getCOD_FORN() + ".PDF";
		FileF24 f24 = new FileF24();
		f24.setRecA(_fact.getFlussoF24().getRecA());
		for (int i = 1; i <= _fact.getFlussoF24().getNumPagamenti(); i++) {
			PagamF24 pagamento = _fact.getFlussoF24().getPagamento(i);
			PagamentoF24 pagF24 = new PagamentoF24();
			pagF24.setRecM(pagamento.getRecM());
			for (int j = 1; j <= pagamento.getNumRecV(); j++) {
				pagF24.addRecV(pagamento.getRecV(j));
			}
			f24.addPagamento(pagF24);
		}	
		f24.setRecZ(_fact.getFlussoF24().getRecZ());
	    F24Printer f24print = new F24Printer(f24);
	    f24print.creaFilePdf(pdfFolder + File.separator + nomeFilePdf,3,true);
		
		// Shrinks the array to the entries actually filled. When every entry was filled, or none,
		// the array is returned as it is.
		if (nFiles > 0 && nFiles < nomiFile.length){
			String[] copia = new String[nFiles];
			System.arraycopy(nomiFile,0,copia,0,nFiles); 
			nomiFile = copia;
		}
		return nomiFile;
    }

    /**
     * Rebuilds RATE from GIU (and from ICI1 on the combined deadline). Credits go whole into the
     * first installment. Debits that cannot be split, or all debits when there is one installment,
     * also go whole into the first installment, with a surcharge on second deadlines. Spare credit
     * in the first installment then absorbs the smallest debts, and the rest are split evenly with
     * interest. Per-installment interest rows are added last.
     */
    private void rateazione()throws Exception{
    	telematiciCreati = false;
    	boolean isSecondaScadenza = false;
    	// A second-deadline flag, true for the two deadline strings tested here. It makes
    	// addMaggiorazione apply to every GIU debit.
    	if (_fact.getDataScadenza().equals("20100716") || _fact.getDataScadenza().equals("20110117")){
    		isSecondaScadenza = true;
    	}
    	// Heirs are forced to a single installment, because getDataVersamento rejects any later
    	// installment for them.
    	if (_fact.isErede()){
        	_fact.setNumRate(1);
    	}
		int rMax = _fact.getNumRateMax(_fact.getDataScadenza());
		if (_fact.getNumRate() > rMax){
			_fact.setNumRate(rMax);
		}
		ICI1._fileName = "";
		GIU._fileName = "";
		NOV._fileName = "";
		ICI2._fileName = "";
    	RATE = new Scadenza[_fact.getNumRate()]; 
    	for (int n =0; n < _fact.getNumRate(); n++) {
    		RATE[n] = new Scadenza(4,n+1);
    	}
    	
    	int i;
		
		Vector v = GIU.getCloneCrediti();
		for (i=0; i < v.size(); i++) {
			RATE[0].addRiga((RigaF24)v.elementAt(i));
		}
		if (_fact.getDataScadenza().equals("20100616")){
			v = ICI1.getCloneCrediti();
			for (i=0; i < v.size(); i++) {
				RATE[0].addRiga((RigaF24)v.elementAt(i));
			}
			v = ICI1.getCloneDebiti();
			for (i=0; i < v.size(); i++) {
				RATE[0].addRiga((RigaF24)v.elementAt(i));
			}
		}
		
		v = GIU.getCloneDebiti();
		for (i=0; i < v.size(); i++) {
			boolean nonRateizzabile = false;
			RigaF24 rF24 = (RigaF24)v.elementAt(i);
			if (rF24 instanceof RigaErario){
				RigaErario rErario = (RigaErario)rF24;
				// Any rate field other than "NNMM", set to blanks or "0012" during the split,
				// marks a row as not splittable.
				if (!rErario.getRatRegProv().equals("NNMM")){
					nonRateizzabile = true;
				}
			}else if (rF24 instanceof zallavo.BQJCB102.strutture.RigaInps){
				
				String causale = ((zallavo.BQJCB102.strutture.RigaInps)rF24).getCausale();
				
				// INPS rows with an interest causale stay whole; brackets keep partial causale
				// matches out.
				int pos = "[API][CPI][DPPI]".indexOf("[" + causale.trim() + "]");
				if (pos > -1){
					nonRateizzabile = true;
				}
			}else if (rF24 instanceof RigaRegioni){
				RigaRegioni rRegioni = (RigaRegioni)rF24;
				if (!rRegioni.getRateazione().equals("NNMM")){
					nonRateizzabile = true;
				}
			}else if (rF24 instanceof RigaEnti){
					RigaEnti rEnti = (RigaEnti)rF24;
					if (!rEnti.getRateazione().equals("NNMM")){
						nonRateizzabile = true;
					}
			}else{
				throw new Exception("Errore durante la fase di rateazione, tipo riga non gestito!"); 
			}
			
			// With several installments, rows kept whole are counted in memoNoRaetizz, the "not
			// split" column of the summary.
			if (_fact.getNumRate() == 1 || nonRateizzabile){
				if (_fact.getNumRate() > 1){
					RATE[0].memoNoRaetizz += Long.parseLong("0" + rF24.getDebito());
				}
				completaRiga(rF24,1,1);
				if (isSecondaScadenza){
					addMaggiorazione(rF24);
				}
				RATE[0].addRiga(rF24);
                // Stepping i back after the removal keeps the loop on the element that shifted
                // into this index.
                v.remove(i);
                i--;
			}
		}
		// il credito residuo della prima rata copre per primi i debiti di importo minore
		while (RATE[0].getTotDebiti() < RATE[0].getTotCrediti()){
			// getDebitoMin skips zero debits and returns -1 when none are left, which ends the
			// loop.
			int idx = getDebitoMin(v);
			if (idx == -1){
				break;
			}
			RigaF24 rF24 = (RigaF24)v.elementAt(idx);
			long creditoResiduo = RATE[0].getTotCrediti() - RATE[0].getTotDebiti(); 
			long importoDebito = Long.parseLong("0" + rF24.getDebito());
			// A debt the spare credit fully covers moves whole. Otherwise the credit covers part
			// of it and the loop ends. Example: spare credit 3000 and smallest debt 5000 give a
			// 3000 clone in the first installment, and the original drops to 2000 to be split
			// below.
			if (importoDebito <= creditoResiduo){
				completaRiga(rF24,1,1);
				RATE[0].addRiga(rF24);
                v.remove(idx);
			}else{
				RigaF24 clone = clonazioneRiga(rF24,creditoResiduo,0);
				completaRiga(clone,1,1);
				RATE[0].addRiga(clone);
				String debito = "000000000000000" + Long.toString(importoDebito - creditoResiduo); 
				debito = debito.substring(debito.length() - 15);
				rF24.setDebito(debito);
				break;
			}		
		}	
        // These debts are what the credit could not absorb. addMaggiorazione measures the spare
        // credit again here, and by now it is usually zero or negative.
        for (i=0; i < v.size(); i++) {
        	RigaF24 rF24 = (RigaF24)v.elementAt(i);
        	if (isSecondaScadenza){
        		addMaggiorazione(rF24);
        	}
			long importoDebito = Long.parseLong("0" + rF24.getDebito());
			long nMaxRate = 0;
			// The count keeps every installment at least 100 cents for INPS and 103 otherwise:
			// debt divided by that, floored, then capped at getNumRate(), and never below 1, so a
			// smaller debt is paid whole in rata 1. Example: 25000 non-INPS with 5 rate gives
			// min(242, 5) = 5.
			if (rF24 instanceof zallavo.BQJCB102.strutture.RigaInps){
				nMaxRate = (long)Math.floor(importoDebito / 100.0);
			}else{
				nMaxRate = (long)Math.floor(importoDebito / 103.0);
			}
			if (nMaxRate > _fact.getNumRate()){
				nMaxRate = _fact.getNumRate();
			}
			if (nMaxRate < 1){
				nMaxRate = 1;
			}
			// Equal floored parts, with the remainder added to the first installment. Example:
			// 10001 over 3 installments gives an impRata of 3333 and a resto of 2, so the amounts
			// are 3335, 3333 and 3333.
			long impRata = (long)Math.floor((double)importoDebito / (double)nMaxRate);
			long resto = importoDebito - (impRata * nMaxRate); 
			for (int nR = 0; nR < nMaxRate; nR++) {
				// il resto va nella prima rata
				RigaF24 cloF24 = clonazioneRiga(rF24, impRata + resto, 0);
				// The rate comes from a fixed table by installment number; interest is the rounded
				// product. Example: 3333 at 0.0033 gives 10.9989, rounded to 11.
				double aliquota = getInteresse(RATE[nR],_fact.getDataScadenza());
				long impInteresse =  Math.round((impRata + resto)  * aliquota);
				if (cloF24 instanceof zallavo.BQJCB102.strutture.RigaInps){
					zallavo.BQJCB102.strutture.RigaInps rInps = (zallavo.BQJCB102.strutture.RigaInps)cloF24;
					String causale = rInps.getCausale().trim();
					// Installment rows take an "R" variant of the causale. causale was read before
					// renaming, so the interest mapping below still sees the original value.
					if (causale.equals("AP")){
						rInps.setCausale("APR");
					}else if (causale.equals("CP")){
						rInps.setCausale("CPR");
					}else if (causale.equals("P10")){
						rInps.setCausale("P10R");
					}else if (causale.equals("PXX")){
						rInps.setCausale("PXXR");
					}
					completaRiga(cloF24,nR + 1,(int)nMaxRate);
					RATE[nR].addRiga(rInps);
					if (impInteresse > 0){
						// The interest row is cloned from the unrenamed row and given an interest
						// causale. Causali outside the mapping keep their original value.
						rInps = (zallavo.BQJCB102.strutture.RigaInps)clonazioneRiga(rF24,impInteresse,0);
						if (causale.equals("AP")){
							rInps.setCausale("API");
						}else if (causale.equals("CP")){
							rInps.setCausale("CPI");
						}else if (causale.equals("P10") || causale.equals("PXX")){
							rInps.setCausale("DPPI");
						}
						RATE[nR].addRiga(rInps);
						RATE[nR].memoInteressiInps += impInteresse;
					}
				}else{
					completaRiga(cloF24,nR + 1,(int)nMaxRate);
					RATE[nR].addRiga(cloF24);
					// Tax interest is only accumulated here and is later emitted as one row per
					// installment. Enti interest is recalculated by day count when an aliquota is
					// set, and only codes 3843 and 3844 collect it.
					if (cloF24 instanceof RigaErario){
						RATE[nR].memoInteressiErario += impInteresse;
					}else if (cloF24 instanceof RigaRegioni){
						RATE[nR].memoInteressiRegioni += impInteresse;
					}else if (cloF24 instanceof RigaEnti){
						RigaEnti rEnti = (RigaEnti)cloF24;
						if (_fact.getAliquota() != 0){
							aliquota = getInteresse(_fact.getAliquota(), RATE[nR]);
							impInteresse = Math.round((impRata + resto) * aliquota);
							if (rEnti.getCodTributo().equals("3844")){
								RATE[nR].memoInteressiEntiSal += impInteresse;
							}else{
								if (rEnti.getCodTributo().equals("3843")){
									RATE[nR].memoInteressiEntiAcc += impInteresse;
								}
							}
						}
					}
				}
				// Clearing resto after the first pass makes sure only the first installment
				// carries it.
				resto = 0;
			}
		}
		String importo = "";
		for (int n = 0; n < _fact.getNumRate(); n++) {
			// An interest row is added only above 103. Below that the counter is zeroed, so
			// getRiepilogo never subtracts interest that was not added.
			if (RATE[n].memoInteressiErario > 103){
				importo = "000000000000000" + Long.toString(RATE[n].memoInteressiErario);
				importo = importo.substring(importo.length() - 15);
				
				RigaErario rErario = new RigaErario("1668    0000   00000000000" + importo +  "000000000000000");
				RATE[n].addRiga(rErario);
			}else{
				RATE[n].memoInteressiErario = 0;
			}

			if (RATE[n].memoInteressiRegioni > 103){
				importo = "000000000000000" + Long.toString(RATE[n].memoInteressiRegioni);
				importo = importo.substring(importo.length() - 15);
				
				String codRegione = "00" + _fact.getCodRegione(); 
				codRegione = codRegione.substring(codRegione.length() - 2);
				RigaRegioni rRegioni = new RigaRegioni(codRegione + "3805" + "    " +"0000" + importo + "000000000000000");
				RATE[n].addRiga(rRegioni);
			}else{
				RATE[n].memoInteressiRegioni = 0;
			}
			
			// When both comuni are the same, the two enti interest amounts are merged into the
			// acconto counter and emitted as one row.
			if (RATE[n].memoInteressiEntiAcc + RATE[n].memoInteressiEntiSal > 0 && _fact.getCodComuneAcconto().equals(_fact.getCodComuneSaldo())){
				// se ente di saldo e acconto coincidono gli interessi vengono unificati
				RATE[n].memoInteressiEntiAcc += RATE[n].memoInteressiEntiSal;
				RATE[n].memoInteressiEntiSal = 0;
			}
			
			if (RATE[n].memoInteressiEntiAcc > 103){
				importo = "000000000000000" + Long.toString(RATE[n].memoInteressiEntiAcc);
				importo = importo.substring(importo.length() - 15);
				String codEnte = _fact.getCodComuneAcconto() + "    ";
				codEnte = codEnte.substring(0,4);
				RigaEnti rEnti = new RigaEnti(codEnte + "0" + "0" + "0" + "0" + "000" + "000000000000000" + "3857" + "0101" + "2009" + importo + "000000000000000");
				RATE[n].addRiga(rEnti);
			}else{
				RATE[n].memoInteressiEntiAcc = 0;
			}

			if (RATE[n].memoInteressiEntiSal > 103){
				importo = "000000000000000" + Long.toString(RATE[n].memoInteressiEntiSal);
				importo = importo.substring(importo.length() - 15);
				String codEnte = _fact.getCodComuneSaldo() + "    ";
				codEnte = codEnte.substring(0,4);
				RigaEnti rEnti = new RigaEnti(codEnte + "0" + "0" + "0" + "0" + "000" + "000000000000000" + "3857" + "0101" + "2009" + importo + "000000000000000");
				RATE[n].addRiga(rEnti);
			}else{
				RATE[n].memoInteressiEntiSal = 0;
			}
		}
    }
    
    /**
     * The surcharge is computed on the debt minus the first installment's spare credit. Example:
     * debt 10000 with spare credit 4000 gives round(6000 × MAGGIORA_SECONDA_SCADENZA). For INPS it
     * becomes a separate interest-causale row in the first installment; for other rows it is added
     * to the row's own debit. In both cases it is counted in the first installment's
     * memoMaggiorazioni.
     */
    private void addMaggiorazione(RigaF24 rF24)throws Exception{
		long importo = Long.parseLong("0" + rF24.getDebito());
		long creditoResiduo = RATE[0].getTotCrediti() - RATE[0].getTotDebiti(); 
		if (creditoResiduo > 0){
			importo -= creditoResiduo;
		}
		if (importo > 0){
			long maggiorazione = Math.round(importo * Costanti.MAGGIORA_SECONDA_SCADENZA);
			if (rF24 instanceof zallavo.BQJCB102.strutture.RigaInps){
				zallavo.BQJCB102.strutture.RigaInps rInps = (zallavo.BQJCB102.strutture.RigaInps)clonazioneRiga(rF24,maggiorazione,0);
				String causale = rInps.getCausale().trim();
				if (causale.equals("AP")){
					rInps.setCausale("API");
				}else if (causale.equals("CP")){
					rInps.setCausale("CPI");
				}else if (causale.equals("P10") || causale.equals("PXX")){
					rInps.setCausale("DPPI");
				}
				RATE[0].addRiga(rInps);
			}else{
				String sImporto = "000000000000000" + Long.toString(Long.parseLong("0" + rF24.getDebito()) + maggiorazione);
				rF24.setDebito(sImporto.substring(sImporto.length() - 15));
			}
			RATE[0].memoMaggiorazioni += maggiorazione;
		}
    }
    
	/**
	 * Returns the index of the smallest positive debit, or -1 if none. Ties keep the first. Debits
	 * at or above the 999999999 starting ceiling are never chosen.
	 */
	private int getDebitoMin(Vector v){
		int selected = -1;
		long oldImporto = 999999999;
		for (int i=0; i < v.size(); i++) {
			long current = Long.parseLong("0" + ((RigaF24)v.elementAt(i)).getDebito());
			if (current > 0 && current < oldImporto){
				oldImporto = current;
				selected = i;
			}
		}
		return selected;
	}

	/**
	 * Dates are kept as "yyyyMMdd" strings and only reformatted for display or stream fields; a
	 * malformed string throws a ParseException.
	 */
	private String getFormattedDate(Scadenza P,String format) throws Exception{
		SimpleDateFormat frmIn = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat frmOut = new SimpleDateFormat(format);
		String data = getDataVersamento(P);
		return frmOut.format(frmIn.parse(data));
	}
	
	/**
	 * Types 1 and 2 map to fixed dates, and type 5 to a fixed date unless the payer is an heir.
	 * Installments depend on the number, the chosen deadline and VAT status; heirs may only have
	 * installment 1, which gets the deadline itself. Any case not listed, including GIU's type 3,
	 * throws with the details.
	 */
	private String getDataVersamento(Scadenza f24) throws Exception{
		if (f24.getTipo() == 1){
			return "20100616";
		}else if (f24.getTipo() == 4){
			int appoRata = f24.getNRata();
			if (_fact.isErede()){
				if (appoRata > 1){
					throw new Exception("Rateazione non prevista per gli EREDI.");
				}
				return _fact.getDataScadenza();
			}else if (_fact.isTitolareIVA()){
				if (_fact.getDataScadenza().equals("20100616")){
					if (appoRata == 1){
						return "20100616";
					}else if (appoRata == 2){
						return "20100716";
					}else if (appoRata == 3){
						return "20100816";
					}else if (appoRata == 4){
						return "20100916";
					}else if (appoRata == 5){
						return "20101018";
					}else if (appoRata == 6){
						return "20101116";
					}
				}else if (_fact.getDataScadenza().equals("20100716")){
					if (appoRata == 1){
						return "20100716";
					}else if (appoRata == 2){
						return "20100816";
					}else if (appoRata == 3){
						return "20100916";
					}else if (appoRata == 4){
						return "20101018";
					}else if (appoRata == 5){
						return "20101116";
					}
				}
			}else{
				if (_fact.getDataScadenza().equals("20100616")){
					if (appoRata == 1){
						return "20100616";
					}else if (appoRata == 2){
						return "20100630";
					}else if (appoRata == 3){
						return "20100802";
					}else if (appoRata == 4){
						return "20100831";
					}else if (appoRata == 5){
						return "20100930";
					}else if (appoRata == 6){
						return "20101102";
					}else if (appoRata == 7){
						return "20101130";
					}
				}else if (_fact.getDataScadenza().equals("20100716")){
					if (appoRata == 1){
						return "20100716";
					}else if (appoRata == 2){
						return "20100802";
					}else if (appoRata == 3){
						return "20100831";
					}else if (appoRata == 4){
						return "20100930";
					}else if (appoRata == 5){
						return "20101102";
					}else if (appoRata == 6){
						return "20101130";
					}
				}
			}
		}
		if (!_fact.isErede() && f24.getTipo() == 5){
			return "20101130";
		}
		if (f24.getTipo() == 2){
			return "20101216";
		}
		throw new Exception("Data Versamento non gestita tipo:" + f24.getTipo() + "; nRata:" + f24.getNRata() + "; Data combo:" + _fact.getDataScadenza() + "; isTitolarePartitaIVA:" + _fact.isTitolareIVA() + ".");
	}
	
	/**
	 * Interest accrues from the first installment's date; the first installment itself gets 0.
	 */
	private double getInteresse(double interesseAnnuo,Scadenza f24)throws Exception{
		// interesse calcolato sui giorni trascorsi dalla data della prima rata
		double aliquota = 0;
		String sDataDA = getDataVersamento(RATE[0]);
		String sDataA = getDataVersamento(f24);
		if (!sDataDA.equals(sDataA)){
			SimpleDateFormat frmIn = new SimpleDateFormat("yyyyMMdd");
			Date dataDa = frmIn.parse(sDataDA);
			Date dataA = frmIn.parse(sDataA);
			// Dividing the difference in milliseconds as a double and rounding absorbs an hour's
			// shift across a daylight-saving change.
			long delta_gg = java.lang.Math.round((double)(dataA.getTime() - dataDa.getTime()) / 86400000);
			// interesseAnnuo is a yearly percentage, and the result is kept to four decimals.
			// Example: 3 over 30 days gives 3×30/365 = 0.24657…; times 100 is 24.657…, which
			// rounds to 25, giving 0.0025.
			aliquota = java.lang.Math.round(interesseAnnuo * delta_gg / 365 * 100) / 10000.0;
			frmIn = null;
		}
		return aliquota;
	}
	
	/**
	 * A fixed table of rates by installment number. It gives 0 for heirs, for non-installment
	 * buckets, for the first installment, and for any deadline or number not listed.
	 */
	private double getInteresse(Scadenza f24,String dataCBO){
		double aliquota = 0;
		if (!_fact.isErede() && f24.getTipo() == 4){
			int appoRata = f24.getNRata();
			if (_fact.isTitolareIVA()){
				if (dataCBO.equals("20100616")){
					if (appoRata == 1){
						aliquota = 0;
					}else if (appoRata == 2){
						aliquota = 0.0033;
					}else if (appoRata == 3){
						aliquota = 0.0066;
					}else if (appoRata == 4){
						aliquota = 0.0099;
					}else if (appoRata == 5){
						aliquota = 0.0132;
					}else if (appoRata == 6){
						aliquota = 0.0165;
					}
				}else if (dataCBO.equals("20100716")){
					if (appoRata == 1){
						aliquota = 0;
					}else if (appoRata == 2){
						aliquota = 0.0033;
					}else if (appoRata == 3){
						aliquota = 0.0066;
					}else if (appoRata == 4){
						aliquota = 0.0099;
					}else if (appoRata == 5){
						aliquota = 0.0132;
					}
				}
			}else{
				if (dataCBO.equals("20100616")){
					if (appoRata == 1){
						aliquota = 0;
					}else if (appoRata == 2){
						aliquota = 0.0016;
					}else if (appoRata == 3){
						aliquota = 0.0049;
					}else if (appoRata == 4){
						aliquota = 0.0082;
					}else if (appoRata == 5){
						aliquota = 0.0115;
					}else if (appoRata == 6){
						aliquota = 0.0148;
					}else if (appoRata == 7){
						aliquota = 0.0181;
					}
				}else if (dataCBO.equals("20100716")){
					if (appoRata == 1){
						aliquota = 0;
					}else if (appoRata == 2){
						aliquota = 0.0016;
					}else if (appoRata == 3){
						aliquota = 0.0049;
					}else if (appoRata == 4){
						aliquota = 0.0082;
					}else if (appoRata == 5){
						aliquota = 0.0115;
					}else if (appoRata == 6){
						aliquota = 0.0148;
					}
				}
			}
		}
		return aliquota;
	}
	
	/**
	 * Writes this installment's "number of total" into rate fields still marked "NNMM", so fields
	 * set during the split stay as they are. INPS rows instead get their matricola recalculated.
	 */
	private void completaRiga(RigaF24 rF24,int nRata,int nRate)throws Exception{
		if (rF24 instanceof RigaErario){
			RigaErario rErario = (RigaErario)rF24; 
			if (rErario.getRatRegProv().equals("NNMM")){
				rErario.setRateazione(nRata,nRate);
			}
		}else if (rF24 instanceof zallavo.BQJCB102.strutture.RigaInps){
			zallavo.BQJCB102.strutture.RigaInps rInps = (zallavo.BQJCB102.strutture.RigaInps)rF24;
			String matricola = rInps.getMatricola(); 
			if (matricola.trim().length() > 0){
				String causale = rInps.getCausale();
				long impEuro = Long.parseLong("0" + rInps.getCredito()); 
				if (impEuro == 0){
					impEuro = Long.parseLong("0" + rInps.getDebito());
				}
				// Whole euros from cents, floored: 12345 becomes 123. The credit is used when
				// present, otherwise the debit; the year is characters 2-5 of rifDa.
				impEuro = (long)Math.floor(impEuro / 100.0);
				String anno = rInps.getRifDa().substring(2,6);
				String sede = rInps.getCodSede(); 
				matricola = Stringhe.calcMatrINPS3(matricola,causale,impEuro,anno,sede);
				rInps.setMatricola(matricola);
			}
		}else if (rF24 instanceof RigaRegioni){
			RigaRegioni rRegioni = (RigaRegioni)rF24;
			if (rRegioni.getRateazione().equals("NNMM")){
				rRegioni.setRateazione(nRata,nRate);
			}
		}else if (rF24 instanceof RigaEnti){
			RigaEnti rEnti = (RigaEnti)rF24;
			if (rEnti.getRateazione().equals("NNMM")){
				rEnti.setRateazione(nRata,nRate);
			}
		}
	}

	/**
	 * Builds a copy of the Factory's stream keeping A, the first M and Z. It then adds one payment
	 * per non-empty bucket, in the same order and with the same tests as getRiepilogo, each with
	 * its own M record and V records.
	 */
	protected void creaFileTelematici()throws Exception{
		FlussoF24 fluF4 = new FlussoF24(_fact.getFlussoF24());
		String recA = fluF4.getRecA();
		String recM = fluF4.getInvio(1).getRecM();
		String recZ = fluF4.getRecZ();

		fluF4.nuovo();
		fluF4.addPagamentoEmpty(0);

		fluF4.setRecA(recA);
		fluF4.getInvio(1).setRecM(recM);
		fluF4.setRecZ(recZ);
		
		int progPagam = 0;
		// The same deadline test as getRiepilogo. On the combined deadline, ICI1 already lives
		// inside the first installment.
		if (!_fact.getDataScadenza().equals("20100616") && !ICI1.isEmpty()){
			progPagam++;
			fluF4.copiaRecM(1,progPagam,false);
			// loadRecV fills the V records first. The date and CF are then written to the M record
			// and every V record, overriding what loadRecV copied from the copied M record.
			loadRecV(fluF4,progPagam,ICI1.getCloneCrediti(),ICI1.getCloneDebiti());
			fluF4.setContenutoCampo(progPagam,0,"MC","DT_VERSAMENTO",getFormattedDate(ICI1,"dd-MM-yyyy"));
			for (int nv=1; nv<=fluF4.getInvio(progPagam).getNumRecV(); nv++){
				fluF4.setContenutoCampo(progPagam,nv,"V3","DT_VERSAMENTO",getFormattedDate(ICI1,"ddMMyyyy"));
				fluF4.setContenutoCampo(progPagam,nv,"V3","CONTR_CF",_fact.getCF());
			}
		}
		for (int r = 0; r < RATE.length; r++) {
			if (!RATE[r].isEmpty()){
				progPagam++;
				fluF4.copiaRecM(1,progPagam,false);
				loadRecV(fluF4,progPagam,RATE[r].getCloneCrediti(),RATE[r].getCloneDebiti());
				fluF4.setContenutoCampo(progPagam,0,"MC","DT_VERSAMENTO",getFormattedDate(RATE[r],"dd-MM-yyyy"));
				for (int nv=1; nv<=fluF4.getInvio(progPagam).getNumRecV(); nv++){
					fluF4.setContenutoCampo(progPagam,nv,"V3","DT_VERSAMENTO",getFormattedDate(RATE[r],"ddMMyyyy"));
					fluF4.setContenutoCampo(progPagam,nv,"V3","CONTR_CF",_fact.getCF());
				}
			}
		}
		if (!NOV.isEmpty()){
			progPagam++;
			fluF4.copiaRecM(1,progPagam,false);
			loadRecV(fluF4,progPagam,NOV.getCloneCrediti(),NOV.getCloneDebiti());
			fluF4.setContenutoCampo(progPagam,0,"MC","DT_VERSAMENTO",getFormattedDate(NOV,"dd-MM-yyyy"));
			for (int nv=1; nv<=fluF4.getInvio(progPagam).getNumRecV(); nv++){
				fluF4.setContenutoCampo(progPagam,nv,"V3","DT_VERSAMENTO",getFormattedDate(NOV,"ddMMyyyy"));
				fluF4.setContenutoCampo(progPagam,nv,"V3","CONTR_CF",_fact.getCF());
			}
		}
		if (!ICI2.isEmpty()){
			progPagam++;
			fluF4.copiaRecM(1,progPagam,false);
			loadRecV(fluF4,progPagam,ICI2.getCloneCrediti(),ICI2.getCloneDebiti());
			fluF4.setContenutoCampo(progPagam,0,"MC","DT_VERSAMENTO",getFormattedDate(ICI2,"dd-MM-yyyy"));
			for (int nv=1; nv<=fluF4.getInvio(progPagam).getNumRecV(); nv++){
				fluF4.setContenutoCampo(progPagam,nv,"V3","DT_VERSAMENTO",getFormattedDate(ICI2,"ddMMyyyy"));
				fluF4.setContenutoCampo(progPagam,nv,"V3","CONTR_CF",_fact.getCF());
			}
		}
		// Totals are worked out for each payment only after all its V records are filled.
		for (int np=1; np<=fluF4.getNRecM(); np++){
    		fluF4.setTotali(np);
		}
		fluF4.renumerate();
		telematiciCreati = true;
	}

	/**
	 * Packs a bucket's rows into V records. While the running balance is non-negative it adds the
	 * largest credit, otherwise the largest debit. Each record holds at most 6 erario rows and 4
	 * of each other section. When no row can be added, the record is closed and its last row is
	 * trimmed so the record balance stays between 0 and what remains of the total. A null pick in
	 * either branch closes the record.
	 */
	private void loadRecV(FlussoF24 f24,int nRata,Vector crediti,Vector debiti)throws Exception{
		int rErario = 0;
		int rInps = 0;
		int rRegioni = 0;
		int rEntiLoc = 0;
		
		long totCredito = 0;
		int nCrediti = crediti.size(); 
		for (int i=0; i<nCrediti; i++) {
			totCredito += Long.parseLong("0" + ((RigaF24)crediti.elementAt(i)).getCredito());
		}
		long totDebito = 0;
		int nDebiti = debiti.size(); 
		for (int i=0; i<nDebiti; i++) {
			totDebito += Long.parseLong("0" + ((RigaF24)debiti.elementAt(i)).getDebito());
		}
		// Nothing is written for a bucket with no amounts.
		if ((totDebito + totCredito) == 0){
			return;
		}
		
		long saldoFinale = totDebito - totCredito;
		// Credits above debits throw. Earlier placement must keep each bucket balanced or in
		// debit.
		if (saldoFinale < 0){
			throw new Exception("loadRecV: Saldo Finale negativo.");
		}
		long saldoCorrente = 0;
		Vector recordV = new Vector();
		Vector righeRata = new Vector();
		String noTipoRiga = "";
		boolean noPrimaCasa = false;
		RigaF24 selectedRow = null;
		RigaF24 lastCredito = null;
		RigaF24 lastDebito = null;
		
		while(nCrediti + nDebiti > 0){
			selectedRow = null;
			if ( (saldoCorrente >= 0) && (nCrediti > 0) ){
				selectedRow = getMaxImporto(crediti,noTipoRiga,noPrimaCasa);
				if (selectedRow != null){
					if (Context.onDebug){
						System.out.println("SPLIT: RecordV n° " + (recordV.size() + 1) + " aggiungo un credito di € " + Stringhe.formattaEuro(selectedRow.getCredito()));
					}
					saldoCorrente -= Long.parseLong("0" + selectedRow.getCredito());
					lastCredito = selectedRow;
					crediti.remove(selectedRow);
				}
			}else{
				selectedRow = getMaxImporto(debiti,noTipoRiga,noPrimaCasa);
				if (selectedRow != null){
					if (Context.onDebug){
						System.out.println("SPLIT: RecordV n° " + (recordV.size() + 1) + " aggiungo un debito di € " + Stringhe.formattaEuro(selectedRow.getDebito()));
					}
					saldoCorrente += Long.parseLong("0" + selectedRow.getDebito());
					lastDebito = selectedRow;
					debiti.remove(selectedRow);
				}
			}
			
			if (selectedRow != null){
				// ogni record V accetta al massimo 6 righe erario e 4 righe per le altre sezioni
				if (selectedRow instanceof RigaErario){
					rErario++;
					// Quoted letters in noTipoRiga tell getMaxImporto to skip a section once it is
					// full: "'E'" after 6 erario rows, "'I'", "'R'" or "'L'" after 4.
					if (rErario == 6){
						noTipoRiga += "'E'";
					}
				}else if (selectedRow instanceof zallavo.BQJCB102.strutture.RigaInps){
					rInps++;
					if (rInps == 4){
						noTipoRiga += "'I'";
					}
				}else if (selectedRow instanceof RigaRegioni){
					rRegioni++;
					if (rRegioni == 4){
						noTipoRiga += "'R'";
					}
				}else if (selectedRow instanceof RigaEnti){
					rEntiLoc++;
					if (rEntiLoc == 4){
						noTipoRiga += "'L'";
					}
					// After an enti row with ICI credit, any other such row is kept out of this
					// record.
					if (Long.parseLong("0" + ((RigaEnti)selectedRow).getCreditoICI()) > 0){
						noPrimaCasa = true;
					}
				}else{
					throw new Exception("loadRecV(): Tipo riga '" + selectedRow.getClass().getName() + "' non gestito.");
				}
				righeRata.addElement(selectedRow);
			}else{
				if (Context.onDebug){
					System.out.println("SPLIT: RecordV n° " + (recordV.size() + 1) + " SALDO prima della rettifica € " + Stringhe.formattaEuro(saldoCorrente));
				}
				if (saldoCorrente < 0){
					// Example: lastCredito 5000 with balance -2000. A clone with credit 2000 goes
					// back to the pool and lastCredito becomes 3000, giving a balance of 0. An
					// exact 2000 would return the row whole.
					if (Long.parseLong("0" + lastCredito.getCredito()) == Math.abs(saldoCorrente)){
						crediti.addElement(lastCredito);
						righeRata.removeElement(lastCredito);
					}else{
						RigaF24 appo = clonazioneRiga(lastCredito,0,Math.abs(saldoCorrente));
						crediti.addElement(appo);
						String sImporto = "000000000000000" + Long.toString(Long.parseLong("0" + lastCredito.getCredito()) + saldoCorrente);
						lastCredito.setCredito(sImporto.substring(sImporto.length() - 15));
						// in caso di importo parziale su riga INPS va ricalcolata la matricola
						if (lastCredito instanceof zallavo.BQJCB102.strutture.RigaInps){
							zallavo.BQJCB102.strutture.RigaInps rigaInps = (zallavo.BQJCB102.strutture.RigaInps)lastCredito;
							String causale = rigaInps.getCausale().trim();
							// For AF and CF causali, both parts of a split INPS row get a new
							// matricola from their own amount.
							if (causale.equals("AF") || causale.equals("CF")){
								String matricola = rigaInps.getMatricola();
								long impEuro = (long)Math.floor(Long.parseLong("0" + rigaInps.getCredito()) / 100.0);
								String anno = rigaInps.getRifDa().substring(2,6);
								String sede = rigaInps.getCodSede(); 
								matricola = Stringhe.calcMatrINPS3(matricola,causale,impEuro,anno,sede);
								rigaInps.setMatricola(matricola);
								
								rigaInps = (zallavo.BQJCB102.strutture.RigaInps)appo;
								matricola = rigaInps.getMatricola();
								impEuro = (long)Math.floor(Long.parseLong("0" + rigaInps.getCredito()) / 100.0);
								anno = rigaInps.getRifDa().substring(2,6);
								sede = rigaInps.getCodSede(); 
								matricola = Stringhe.calcMatrINPS3(matricola,causale,impEuro,anno,sede);
								rigaInps.setMatricola(matricola);
							}
						}
					}
					saldoCorrente = 0;
				}else if (saldoCorrente > saldoFinale){
					if (Long.parseLong("0" + lastDebito.getDebito()) == saldoCorrente - saldoFinale){
						debiti.addElement(lastDebito);
						righeRata.removeElement(lastDebito);
					}else{
						RigaF24 appo = clonazioneRiga(lastDebito,saldoCorrente - saldoFinale,0);
						debiti.addElement(appo);
						String sImporto = "000000000000000" + Long.toString(Long.parseLong("0" + lastDebito.getDebito()) - Long.parseLong("0" + appo.getDebito()));
						lastDebito.setDebito(sImporto.substring(sImporto.length() - 15));
						// in caso di importo parziale su riga INPS va ricalcolata la matricola
						if (lastDebito instanceof zallavo.BQJCB102.strutture.RigaInps){
							zallavo.BQJCB102.strutture.RigaInps rigaInps = (zallavo.BQJCB102.strutture.RigaInps)lastDebito;
							String causale = rigaInps.getCausale().trim();
							if (causale.equals("AF") || causale.equals("CF")){
								String matricola = rigaInps.getMatricola();
								long impEuro = (long)Math.floor(Long.parseLong("0" + rigaInps.getDebito()) / 100.0);
								String anno = rigaInps.getRifDa().substring(2,6);
								String sede = rigaInps.getCodSede(); 
								matricola = Stringhe.calcMatrINPS3(matricola,causale,impEuro,anno,sede);
								rigaInps.setMatricola(matricola);
								
								rigaInps = (zallavo.BQJCB102.strutture.RigaInps)appo;
								matricola = rigaInps.getMatricola();
								impEuro = (long)Math.floor(Long.parseLong("0" + rigaInps.getDebito()) / 100.0);
								anno = rigaInps.getRifDa().substring(2,6);
								sede = rigaInps.getCodSede(); 
								matricola = Stringhe.calcMatrINPS3(matricola,causale,impEuro,anno,sede);
								rigaInps.setMatricola(matricola);
							}
						}
					}
					saldoCorrente = saldoFinale;
				}
				// Each closed record's balance is taken off the total still to be placed.
				saldoFinale -= saldoCorrente;
				if (Context.onDebug){
					System.out.println("SPLIT: RecordV n° " + (recordV.size() + 1) + " SALDO dopo la rettifica € " + Stringhe.formattaEuro(saldoCorrente));
				}
				if (Context.onDebug){
					System.out.println("SPLIT: SALDO COMPLESSIVO € " + Stringhe.formattaEuro(saldoFinale));
				}
				recordV.addElement(righeRata);
				righeRata = new Vector();
				rErario = 0;
				rInps = 0;
				rRegioni = 0;
				rEntiLoc = 0;
				noTipoRiga = "";
				noPrimaCasa = false;
				saldoCorrente = 0;
				lastCredito = null;
				lastDebito = null;
			}	
			nCrediti = crediti.size();
			nDebiti = debiti.size();
		}
		// The record still open when the pool runs out is added at the end.
		recordV.addElement(righeRata);
		selectedRow = null;
		
		int totRecV = recordV.size();
		String dtVers = f24.getContenutoCampo(nRata,0,"MC","DT_VERSAMENTO");
		// Converts "dd-MM-yyyy" to "ddMMyyyy" by taking characters 0-1, 3-4 and 6-9.
		dtVers = dtVers.substring(0,2) + dtVers.substring(3,5) + dtVers.substring(6,10);
			
		for (int nRecV=1; nRecV<=totRecV; nRecV++) {
			rErario = 0;
			rInps = 0;
			rRegioni = 0;
			rEntiLoc = 0;
			// Existing V records are reused, and new ones are added only when more are needed.
			if (f24.getInvio(nRata).getNumRecV() < nRecV){
				f24.addRecV(nRata);
			}
			f24.setContenutoCampo(nRata,nRecV,"V3","DT_VERSAMENTO",dtVers);
			f24.setContenutoCampo(nRata,nRecV,"V3","CONTR_CF",f24.getContenutoCampo(nRata,0,"MC","CONTR_CF"));

			righeRata = (Vector)recordV.elementAt(nRecV-1);
			int nRows = righeRata.size();
			// Per-section counters restart in each record, giving each row its 1-based index
			// within its section.
			for (int nRiga=1; nRiga<=nRows; nRiga++) {
				selectedRow = (RigaF24)righeRata.elementAt(nRiga-1);
				if (selectedRow instanceof RigaErario){
					rErario++;
					impostaRiga(f24,nRata,nRecV,rErario,selectedRow);
				}else if (selectedRow instanceof zallavo.BQJCB102.strutture.RigaInps){
					rInps++;
					impostaRiga(f24,nRata,nRecV,rInps,selectedRow);
				}else if (selectedRow instanceof RigaRegioni){
					rRegioni++;
					impostaRiga(f24,nRata,nRecV,rRegioni,selectedRow);
				}else if (selectedRow instanceof RigaEnti){
					rEntiLoc++;
					impostaRiga(f24,nRata,nRecV,rEntiLoc,selectedRow);
				}else{
					throw new Exception("loadRecV(): Tipo riga '" + selectedRow.getClass().getName() + "' non gestito.");
				}
			}
		}
	}
	
	/**
	 * Copies a row's fields into V3 field names built from the section letter, row index and
	 * column. For example, the third erario row's debit goes to "E_R3_C6".
	 */
	private static void impostaRiga(FlussoF24 f24,int nInvio,int progRecV,int progRiga,RigaF24 rF24)throws Exception{
		String prRiga = Integer.toString(progRiga);
		if (rF24 instanceof RigaErario){
			RigaErario rErario = (RigaErario)rF24; 
			f24.setContenutoCampo(nInvio,progRecV,"V3","E_R" + prRiga + "_C1",rErario.getCodTributo());
			f24.setContenutoCampo(nInvio,progRecV,"V3","E_R" + prRiga + "_C2",rErario.getRatRegProv());
			f24.setContenutoCampo(nInvio,progRecV,"V3","E_R" + prRiga + "_C3",rErario.getAnnoRif());
			f24.setContenutoCampo(nInvio,progRecV,"V3","E_R" + prRiga + "_C4",rErario.getCodUffFinanziario());
			f24.setContenutoCampo(nInvio,progRecV,"V3","E_R" + prRiga + "_C5",rErario.getCodAtto());
			f24.setContenutoCampo(nInvio,progRecV,"V3","E_R" + prRiga + "_C6",rErario.getDebito());
			f24.setContenutoCampo(nInvio,progRecV,"V3","E_R" + prRiga + "_C7",rErario.getCredito());
		}else if (rF24 instanceof zallavo.BQJCB102.strutture.RigaInps){
			zallavo.BQJCB102.strutture.RigaInps rInps = (zallavo.BQJCB102.strutture.RigaInps)rF24; 
			f24.setContenutoCampo(nInvio,progRecV,"V3","I_R" + prRiga + "_C1",rInps.getCodSede());
			f24.setContenutoCampo(nInvio,progRecV,"V3","I_R" + prRiga + "_C2",rInps.getCausale());
			f24.setContenutoCampo(nInvio,progRecV,"V3","I_R" + prRiga + "_C3",rInps.getMatricola());
			f24.setContenutoCampo(nInvio,progRecV,"V3","I_R" + prRiga + "_C4",rInps.getRifDa());
			f24.setContenutoCampo(nInvio,progRecV,"V3","I_R" + prRiga + "_C5",rInps.getRifA());
			f24.setContenutoCampo(nInvio,progRecV,"V3","I_R" + prRiga + "_C6",rInps.getDebito());
			f24.setContenutoCampo(nInvio,progRecV,"V3","I_R" + prRiga + "_C7",rInps.getCredito());
		}else if (rF24 instanceof RigaRegioni){
			RigaRegioni rRegioni = (RigaRegioni)rF24; 
			f24.setContenutoCampo(nInvio,progRecV,"V3","R_R" + prRiga + "_C1",rRegioni.getCodRegione());
			f24.setContenutoCampo(nInvio,progRecV,"V3","R_R" + prRiga + "_C2",rRegioni.getCodTributo());
			f24.setContenutoCampo(nInvio,progRecV,"V3","R_R" + prRiga + "_C3",rRegioni.getRateazione());
			f24.setContenutoCampo(nInvio,progRecV,"V3","R_R" + prRiga + "_C4",rRegioni.getAnnoRif());
			f24.setContenutoCampo(nInvio,progRecV,"V3","R_R" + prRiga + "_C5",rRegioni.getDebito());
			f24.setContenutoCampo(nInvio,progRecV,"V3","R_R" + prRiga + "_C6",rRegioni.getCredito());
		}else if (rF24 instanceof RigaEnti){
			RigaEnti rEnti = (RigaEnti)rF24; 
			f24.setContenutoCampo(nInvio,progRecV,"V3","L_R" + prRiga + "_C1",rEnti.getCodEnte());
			f24.setContenutoCampo(nInvio,progRecV,"V3","L_R" + prRiga + "_C2",rEnti.getChkRavvedimento());
			f24.setContenutoCampo(nInvio,progRecV,"V3","L_R" + prRiga + "_C3",rEnti.getChkImmobVariati());
			f24.setContenutoCampo(nInvio,progRecV,"V3","L_R" + prRiga + "_C4",rEnti.getChkAcconto());
			f24.setContenutoCampo(nInvio,progRecV,"V3","L_R" + prRiga + "_C5",rEnti.getChkSaldo());
			f24.setContenutoCampo(nInvio,progRecV,"V3","L_R" + prRiga + "_C6",rEnti.getNumImmobili());
			f24.setContenutoCampo(nInvio,progRecV,"V3","L_R" + prRiga + "_C7",rEnti.getCreditoICI());
			f24.setContenutoCampo(nInvio,progRecV,"V3","L_R" + prRiga + "_C8",rEnti.getCodTributo());
			f24.setContenutoCampo(nInvio,progRecV,"V3","L_R" + prRiga + "_C9",rEnti.getRateazione());
			f24.setContenutoCampo(nInvio,progRecV,"V3","L_R" + prRiga + "_C10",rEnti.getAnnoRif());
			f24.setContenutoCampo(nInvio,progRecV,"V3","L_R" + prRiga + "_C11",rEnti.getDebito());
			f24.setContenutoCampo(nInvio,progRecV,"V3","L_R" + prRiga + "_C12",rEnti.getCredito());
		}else{
			throw new Exception("loadRecV(): Tipo riga '" + rF24.getClass().getName() + "' non gestito.");
		}
	}

	/**
	 * Returns the non-excluded row with the largest positive debit or credit, or null. Sections
	 * listed in noTipoRiga are skipped, and so are enti rows with ICI credit when noPrimaCasa is
	 * set. Credit is tested after debit, so a later row with a larger credit can replace the
	 * choice.
	 */
	private RigaF24 getMaxImporto(Vector v,String noTipoRiga,boolean noPrimaCasa){
		RigaF24 selected = null;
		long oldCredito = 0;
		long oldDebito = 0;
		long current = 0;
		for (int i=0; i < v.size(); i++) {
			RigaF24 rF24 = (RigaF24)v.elementAt(i);
			boolean ignora = false;
			if (rF24 instanceof RigaErario && noTipoRiga.indexOf("E") > -1){
				ignora = true;
			}
			if (rF24 instanceof zallavo.BQJCB102.strutture.RigaInps && noTipoRiga.indexOf("I") > -1){
				ignora = true;
			}
			if (rF24 instanceof RigaRegioni && noTipoRiga.indexOf("R") > -1){
				ignora = true;
			}
			if (rF24 instanceof RigaEnti && noTipoRiga.indexOf("L") > -1){
				ignora = true;
			}
			if (noPrimaCasa && rF24 instanceof RigaEnti){
				if (Long.parseLong("0" + ((RigaEnti)rF24).getCreditoICI()) > 0){
					ignora = true;
				}
			}
			if (!ignora){
				current = Long.parseLong("0" + rF24.getDebito());
				if (current > 0 && current > oldDebito){
					oldDebito = Long.parseLong("0" + rF24.getDebito());
					selected = rF24;
				}
				current = Long.parseLong("0" + rF24.getCredito());
				if (current > 0 && current > oldCredito){
					oldCredito = Long.parseLong("0" + rF24.getCredito());
					selected = rF24;
				}
			}
		}
		return selected;
	}

	/**
	 * Month digits (characters 4-5) map to a letter, and months not listed stay as their number.
	 * With flagICI an "I" is appended and no numbering applies. Otherwise a letter already used
	 * gets a suffix: with usati "G;" it returns "G2", with "G;G2;" it returns "G3", and after that
	 * "G4". The test is a plain substring search.
	 */
	private String nominaFile(String dataVersamento,String usati,boolean flagICI){
		int mese = Integer.parseInt(dataVersamento.substring(4,6));
		String lettera = "";
		switch (mese) {
		    case 2:    lettera = "F";		break;
			case 6:	   lettera = "G";		break;
			case 7:	   lettera = "L";		break;
			case 8:	   lettera = "A";		break;
			case 9:	   lettera = "S";		break;
			case 10:   lettera = "O";		break;
			case 11:   lettera = "N";		break;
			case 12:   lettera = "D";		break;
			default:   lettera = "" + mese;	break;
		}
		if (flagICI){
			return lettera = lettera + "I";
		}else{
			if (usati.indexOf(lettera) != -1){
				if (usati.indexOf(lettera + "2") == -1){
					lettera += "2";
				}else if (usati.indexOf(lettera + "3") == -1){
					lettera += "3";
				}else{
					lettera += "4";
				}
			}
		}
		return lettera;
	}
	
	/**
	 * True only after creaFileTelematici has finished building the stream.
	 */
	public boolean isTelematiciCreati() {
		return telematiciCreati;
	}

}
