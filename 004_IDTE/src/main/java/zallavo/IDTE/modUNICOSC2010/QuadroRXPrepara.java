package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/**
Quadro RXPrepara (modelli UNICOSC)
*/

public class QuadroRXPrepara extends zallavo.IDTE.modUNICO2010.QuadroRXPrepara
{
	protected void impostaRiporti() {
		// reddito soggetto a IRES al netto di RQ7
		if (Inf.TRASPARENZA || Inf.CONSOLIDATO || Inf.TRUST==2) {
			// riporti[1] is the income subject to IRES minus RQ7. TRUST==2 takes precedence over
			// transparency, and transparency over consolidation. For example RN24 10.000, RN25
			// 2.000 and RQ7 1.000 give 7.000.
			if (Inf.TRUST==2) 	riporti[1]=L("PN01300100000001")-L("RQ00700100000001");
		else if (Inf.TRASPARENZA) 	
			riporti[1]=L("TN00900100000001")-L("RQ00700100000001"); 
		else if (!doc.dich.esisteQuadro("GC"))	
			 riporti[1]=L("GN01100100000001")-L("RQ00700100000001");
			else
				riporti[1]=L("GC01100100000001")-L("RQ00700100000001");
		}
		else
			riporti[1]=L("RN02400100000001")-L("RN02500100000001")-
		  					 L("RQ00700100000001");
		// Floored at zero in every branch.
		if (riporti[1]<0)
			riporti[1]=0;
		riporti[rigaIVACredito]=IVA_credito;
		riporti[3]=L("RK02700100000001");

		// somma su tutti i moduli RG di (RG34 - RG33), non negativa
		long comodo=0; 
		for (int m=1;m<=doc.dich.maxModuliDaQuadro("RG");m++) {
			String nMod=Util.formNum(8,m);
		  comodo+=L("RG034001"+nMod)-
			 			L("RG033001"+nMod);
			}
		// Only the total is floored, not each module. Modules giving +500 and -200 yield 300.
		comodo=Math.max(0, comodo);
		riporti[4]=comodo;

		// somma su tutti i moduli RI delle colonne 21 di RI2 e RI3, in valore assoluto
		comodo=0; 
		for (int mm=1;mm<=doc.dich.maxModuliDaQuadro("RI");mm++) {
      String nMod=Util.formNum(8,mm);
			comodo+=L("RI002021"+nMod);
			comodo+=L("RI003021"+nMod);
      }
		// The absolute value is taken of the total, not of each term. Terms of +300 and -500 yield
		// 200.
		comodo=Math.abs(comodo);
		riporti[6]=comodo;

		// Riserva di C.2
		riporti[23]=L("RQ04900300000001"); 

		// 15% riserva di C.2
		riporti[24]=L("RQ05001400000001"); 

		// Tassata dall'anno di formazione
		riporti[25]=L("RQ05200900000001"); 

		// 16% Sostitutiva con ammortamenti imputati
		riporti[26]=L("RQ05300500000001"); 

		// RM5 col. 6
		riporti[29]=L("RM00500600000001");
	}
	
 /**
  * Controllo delle caselle dei quadri compilati
  */
 protected void liquidaIntegrativa() {
   Sezione sez;

   // The integrative run only checks the boxes of the compiled quadri.
   sez=new CaselleQuadriCompilati(doc);
   sez.liquida();
   }	

	public QuadroRXPrepara(ContenutoDocumento doc,String quadroDaLiquidare)
	{
		super(doc,quadroDaLiquidare,29,2,34);
	}
	}
