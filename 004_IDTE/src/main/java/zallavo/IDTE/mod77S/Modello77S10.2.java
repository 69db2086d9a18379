package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.mod770.Dichiarazione77S10;
import zallavo.IDTE.mod770.Modello77010;
import zallavo.IDTE.mod770.TabellaRiassuntivi10;

/**
 * Feeds the SS summary totals (riassuntivi) of the 77S form from frames DB, DD and AU of each
 * module. Each total is passed as an amount plus counts of the fields added and subtracted to make
 * it.
 */
public class Modello77S10 extends Modello77010 {
	int numMaxRighi = 0;

	/**
	 * Makes one aggiornaValori call per summary code per module. DB and DD count only when frame
	 * DA has no fiscal code, and then they are filed under an empty one. AU always counts, under
	 * its own fiscal code. Codes such as SS002001 get several calls: the header amount, then one
	 * negative call per qualifying row.
	 */
	private void aggiorna_riassuntivi(String modulo) {
		// Slots are addressed by TabellaRiassuntivi10 indexes. Any slot beyond the four set below
		// stays zero.
		long valori[] = new long[TabellaRiassuntivi10.N_ELEM];
		String codice_campo_SS;
		String codice_campo;
		// The cast throws ClassCastException unless dich is a Dichiarazione77S10. It is needed for
		// maxRigaDaQuadroModulo.
		Dichiarazione77S10 dichS = (Dichiarazione77S10) dich;

		// *** Per ogni modulo: codice fiscale indicato nel quadro DA
		String cfSostituto = ((!S("DA000000" + modulo).equals("0")) ? S("DA000000" + modulo)
				: "");

		// *** senza codice fiscale nel quadro DA si considerano i quadri DB e DD
		if (cfSostituto.equals("")) {

			// ****** QUADRO DB
			String quadro = "DB";
			// The row loop below uses this local count, not the class field of the same name. It
			// is read before the frame's existence is checked.
			int numMaxRighi = dichS.maxRigaDaQuadroModulo(quadro, modulo);
			// Without a DB frame in this module, no DB totals or row deductions are sent.
			if (dich.esisteQuadroModulo(quadro, modulo)) {
				// DB001005 - DB001070 - DB001072
				codice_campo_SS = "SS002001";
				// Header net of two deductions, for example 1000 - 200 - 50 = 750. POSITIVI 1 and
				// NEGATIVI 2 match the one field added and the two subtracted.
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001005"
						+ modulo)
						- L(quadro + "001070" + modulo)
						- L(quadro + "001072" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 2;
				// TROVATO_SS is always sent as 0 from this method.
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				// cfSostituto is always empty in this branch, so every module without a DA code
				// adds into the same key.
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				// From here through SS002020, each code takes one DB field of row 001 unchanged,
				// counted as a single positive term.
				codice_campo_SS = "SS002002";
				codice_campo = quadro + "001014" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002003";
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001038"
						+ modulo)
						+ L(quadro + "001044" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 2;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002004";
				codice_campo = quadro + "001007" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002005";
				codice_campo = quadro + "001008" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002006";
				codice_campo = quadro + "001016" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002007";
				codice_campo = quadro + "001071" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002008";
				codice_campo = quadro + "001009" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002009";
				codice_campo = quadro + "001010" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002010";
				codice_campo = quadro + "001012" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002011";
				codice_campo = quadro + "001019" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002012";
				codice_campo = quadro + "001020" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				// SS002013 to SS002020 are the codes that the per-row blocks below reduce again.
				// Each pairs with a row field only when that row's marker field exists.
				codice_campo_SS = "SS002013";
				codice_campo = quadro + "001091" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002014";
				codice_campo = quadro + "001092" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002015";
				codice_campo = quadro + "001100" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002016";
				codice_campo = quadro + "001101" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002017";
				codice_campo = quadro + "001102" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002018";
				codice_campo = quadro + "001103" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002019";
				codice_campo = quadro + "001114" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002020";
				codice_campo = quadro + "001115" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				// *** Per ogni righe del quadro
				for (int indriga = 1; indriga <= numMaxRighi; indriga++) {
					// Row deductions for 080, 081 and 086 are skipped only when the row's 075
					// equals BS(110) and BL(111) is 3 or 4. Any other combination applies them.
					if (!S(quadro + Util.formNum(3, indriga) + "075" + modulo)
							.equals(BS(110))
							|| (BL(111) != 3 && BL(111) != 4)) {
						codice_campo_SS = "SS002001";
						codice_campo = quadro + Util.formNum(3, indriga) + "080"
								+ modulo;
						// Negated so the row amount is taken off the header total. A row 080 of
						// 100 turns a header of 750 into 650 overall, counted as one negative
						// term.
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);
						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];

						codice_campo_SS = "SS002002";
						codice_campo = quadro + Util.formNum(3, indriga) + "081"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);
						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];

						codice_campo_SS = "SS002009";
						codice_campo = quadro + Util.formNum(3, indriga) + "086"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);
						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];
					}

					// Presence of field 094 on the row, not its value, decides whether 096 and 097
					// are subtracted. An existing 094 holding zero still triggers them.
					if (dich.esisteCampo(quadro + Util.formNum(3, indriga)
							+ "094" + modulo)) {
						codice_campo_SS = "SS002013";
						codice_campo = quadro + Util.formNum(3, indriga) + "096"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);
						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];

						codice_campo_SS = "SS002014";
						codice_campo = quadro + Util.formNum(3, indriga) + "097"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);
						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];
					}

					// Gate is field 111, while the amounts subtracted are 106 to 109.
					if (dich.esisteCampo(quadro + Util.formNum(3, indriga)
							+ "111" + modulo)) {
						codice_campo_SS = "SS002015";
						codice_campo = quadro + Util.formNum(3, indriga) + "106"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);

						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];

						codice_campo_SS = "SS002016";
						codice_campo = quadro + Util.formNum(3, indriga) + "107"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);

						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];

						codice_campo_SS = "SS002017";
						codice_campo = quadro + Util.formNum(3, indriga) + "108"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);

						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];

						codice_campo_SS = "SS002018";
						codice_campo = quadro + Util.formNum(3, indriga) + "109"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);
						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];
					}

					// Gate is field 123, while the amounts subtracted are 119 and 120.
					if (dich.esisteCampo(quadro + Util.formNum(3, indriga)
							+ "123" + modulo)) {
						codice_campo_SS = "SS002019";
						codice_campo = quadro + Util.formNum(3, indriga) + "119"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);
						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];

						codice_campo_SS = "SS002020";
						codice_campo = quadro + Util.formNum(3, indriga) + "120"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);
						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];
					}

					// *** Con codice Z o Z1 gli importi si riducono alla percentuale del campo 131
					double moltiplicatore = 1;

					// The DA code is per module but is re-read on every row. The multiplier starts
					// again at 1 on each row, so a row never inherits the previous row's
					// percentage.
					if (S("DA001010" + modulo).equals("Z")
							|| S("DA001010" + modulo).equals("Z1")) {
						// Field 131 is a percentage, divided by 100 to give a factor.
						moltiplicatore = D(quadro + Util.formNum(3, indriga)
								+ "131" + modulo) / 100;
					}

					// Added for every row, whether or not the 075 condition above skipped that
					// row's deductions.
					codice_campo_SS = "SS002021";
					codice_campo = quadro + Util.formNum(3, indriga) + "231"
							+ modulo;
					// Rounding comes after scaling, and Math.round rounds halves up. With a factor
					// of 0.5, an amount of 1001 becomes Math.round(500.5) = 501.
					valori[TabellaRiassuntivi10.IMPORTO] = Math.round(L(codice_campo)
							* moltiplicatore);
					valori[TabellaRiassuntivi10.POSITIVI] = 1;
					valori[TabellaRiassuntivi10.NEGATIVI] = 0;
					valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
					riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
							valori);
					// *** Reset valori
					valori = new long[TabellaRiassuntivi10.N_ELEM];

					codice_campo_SS = "SS002022";
					codice_campo = quadro + Util.formNum(3, indriga) + "232"
							+ modulo;
					valori[TabellaRiassuntivi10.IMPORTO] = Math.round(L(codice_campo)
							* moltiplicatore);
					valori[TabellaRiassuntivi10.POSITIVI] = 1;
					valori[TabellaRiassuntivi10.NEGATIVI] = 0;
					valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
					riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
							valori);
					// *** Reset valori
					valori = new long[TabellaRiassuntivi10.N_ELEM];
				}

			}

			// ******** QUADRO DD
			quadro = "DD";
			// DD is checked on its own, so it counts even when the module has no DB frame.
			if (dich.esisteQuadroModulo(quadro, modulo)) {
				// In DD, odd codes take one field and even codes the sum of two. POSITIVI follows
				// that, 1 or 2.
				codice_campo_SS = "SS002023";
				codice_campo = quadro + "001005" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002024";
				// Two fields added, so POSITIVI is 2. For example 300 + 120 = 420.
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001004"
						+ modulo)
						+ L(quadro + "001009" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 2;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002025";
				codice_campo = quadro + "001014" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002026";
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001012"
						+ modulo)
						+ L(quadro + "001017" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 2;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002027";
				codice_campo = quadro + "001023" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002028";
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001022"
						+ modulo)
						+ L(quadro + "001028" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 2;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002029";
				codice_campo = quadro + "001034" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002030";
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001033"
						+ modulo)
						+ L(quadro + "001039" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 2;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002031";
				codice_campo = quadro + "001045" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002032";
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001044"
						+ modulo)
						+ L(quadro + "001050" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 2;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002033";
				codice_campo = quadro + "001070" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002034";
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001068"
						+ modulo)
						+ L(quadro + "001073" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 2;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002035";
				codice_campo = quadro + "001056" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002036";
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001054"
						+ modulo)
						+ L(quadro + "001059" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 2;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

			}
		}

		// ************** QUADRO AU
		// *****************************************************************************
		String quadro = "AU";
		// AU is processed for every module, whatever frame DA holds. This count bounds the AU row
		// loop.
		int numMaxRighi = dichS.maxRigaDaQuadroModulo(quadro, modulo);

		cfSostituto = S(quadro + "000000" + modulo);
		// A stored "0" is treated as no fiscal code and becomes empty. AU totals are keyed by AU's
		// own code, not DA's.
		cfSostituto = (!S(quadro + "000000" + modulo).equals("0")) ? S(quadro
				+ "000000" + modulo) : "";

		if (dich.esisteQuadroModulo(quadro, modulo)) {
			// Six columns, SS003001 to SS003006. Columns are the outer loop, so all rows of one
			// code are sent before the next code starts.
			for (int indcol = 1; indcol <= 6; indcol++) {
				codice_campo_SS = "SS003" + Util.formNum(3, indcol);
				// *** Per ogni righe del quadro
				for (int indriga = 1; indriga <= numMaxRighi; indriga++) {
					// Reset at the top of each pass, so no slot carries over from the previous row
					// or column.
					valori = new long[TabellaRiassuntivi10.N_ELEM];

					// Column indcol reads field indcol+24 less field indcol+41. So column 1 is 025
					// minus 042, and column 6 is 030 minus 047.
					codice_campo = quadro + Util.formNum(3, indriga)
							+ Util.formNum(3, indcol + 24) + modulo;
					String codice_campo1 = quadro + Util.formNum(3, indriga)
							+ Util.formNum(3, indcol + 41) + modulo;

					// Net of one field minus one other, hence POSITIVI 1 and NEGATIVI 1. For
					// example 500 - 80 = 420. A row whose second field is larger sends a negative
					// amount.
					valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo)
							- L(codice_campo1);
					valori[TabellaRiassuntivi10.POSITIVI] = 1;
					valori[TabellaRiassuntivi10.NEGATIVI] = 1;
					valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
					riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
							valori);
				}
			}
		}
	}
}
