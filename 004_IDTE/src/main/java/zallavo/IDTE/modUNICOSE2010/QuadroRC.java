/*
 * Recomputes and checks the RC totals in module 1: RC003 = RC002 + RC001 col 2, RC007 col 2 =
 * RC004 + RC005 + RC006, RC008 = RC003 − RC007 col 2, and RC010 = RC008 − RC009 col 2 floored at
 * 0. Each total is written and compared back, raising 1018 on a mismatch. A column 1 above its
 * column 2 raises 1416.
 */
package zallavo.IDTE.modUNICOSE2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Quadro;

public class QuadroRC extends Quadro {

  @Override
  protected void liquidaComponente() {

    String mod1 = "00000001";

    long mioRC0402 = 0,mioRC0501 = 0,mioRC0701 = 0;

    if (L("RC001001" + mod1) > L("RC001002" + mod1))
      DIA(Costanti.CONFERMA,"1416","RC001001" + mod1,S("RC001001" + mod1),S("RC001002" + mod1));

    String codice = "RC003001" + mod1;
    long calcolato = L("RC002001" + mod1) +
                     L("RC001002" + mod1);
    inserisciCampo(codice,calcolato);
    if (L(codice) != calcolato)
      DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice,S(codice),calcolato);

    codice = "RC007002" + mod1;
    calcolato = L("RC004001" + mod1) +
                L("RC005001" + mod1) + 
                L("RC006001" + mod1);
    inserisciCampo(codice,calcolato);
    if (L(codice) != calcolato)
      DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice,S(codice),calcolato);

    codice = "RC007001" + mod1;
    calcolato = L("RC007002" + mod1);
    if (L(codice) > calcolato)
      DIA(Costanti.BLOCCANTE_NO_BP,"1416",codice,S(codice),calcolato);

    codice = "RC008001" + mod1;
    // Must follow the writes of RC003 and RC007 col 2, e.g. 12000 − 2000 = 10000.
    calcolato = L("RC003001" + mod1) -
                L("RC007002" + mod1);
    inserisciCampo(codice,calcolato);
    if (L(codice) != calcolato)
      DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice,S(codice),calcolato);

    codice = "RC009001" + mod1;
    calcolato = L("RC009002" + mod1);
    if (L(codice) > calcolato)
      DIA(Costanti.BLOCCANTE_NO_BP,"1416",codice,S(codice),calcolato);

    codice = "RC009002" + mod1;
    calcolato = L("RC008001" + mod1);
    // When RC008 is zero or negative, any positive RC009 col 2 asks for confirmation 5225;
    // otherwise exceeding RC008 asks for 1027.
    if (calcolato <= 0) { if (L(codice) > 0) DIA(Costanti.CONFERMA,"5225",codice,"","");
    } else if (L(codice) > calcolato)
      DIA(Costanti.CONFERMA,"1027",codice,S(codice),calcolato);
    
    codice = "RC010001" + mod1;
    calcolato = L("RC008001" + mod1) - L("RC009002" + mod1);
    // E.g. 10000 − 3000 gives 7000, but 1000 − 3000 gives 0.
    if (calcolato < 0)
      calcolato = 0;
    inserisciCampo(codice,calcolato);
    if (L(codice) != calcolato)
      DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice,S(codice),calcolato);

  } // liquida

  public QuadroRC(ContenutoDocumento doc, String quadroDaLiquidare) {
    super(doc, "RC", quadroDaLiquidare);
  }

  @Override
  protected void preliquidaComponente() {
    // Zeroes the four totals that liquidaComponente writes.
    inserisciCampo("RC00300100000001",0.0);
    inserisciCampo("RC00700200000001",0.0);
    inserisciCampo("RC00800100000001",0.0);
    inserisciCampo("RC01000100000001",0.0);
  }

}
