/*
 * Builds, in one constructor, the list of quadri this Liquidatore processes for a document. Each
 * quadro is created from the document and the name of the quadro to process. It is filled with its
 * sections and rows through its own aggiungi, then registered here through the inherited aggiungi.
 * The RD, RE, RF, RG, RH, CM, RQ and RS quadri are registered only when their isAggiungibile flag
 * is set. NS, RR, RU, EC and FC are registered unconditionally, and CE only when
 * Costanti.ASSISTENZA is true. One code value, rcAppo, is chosen once and shared by several of the
 * parts.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Liquidatore;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.liquidatori2010.Riga;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.ComponentiEC;
import zallavo.IDTE.modUNICO2010.CorrispettiviNonAnnotati;
import zallavo.IDTE.modUNICO2010.DatiBilancio;
import zallavo.IDTE.modUNICO2010.ParametriStudiCause;
import zallavo.IDTE.modUNICO2010.PlusvalenzeSopravvenienze;
import zallavo.IDTE.modUNICO2010.ProspettiRideterminazione;
import zallavo.IDTE.modUNICO2010.ProspettoCrediti;
import zallavo.IDTE.modUNICO2010.ProspettoPlusvalenzeSopravvenienze;
import zallavo.IDTE.modUNICO2010.QuadroCE;
import zallavo.IDTE.modUNICO2010.QuadroEC;
import zallavo.IDTE.modUNICO2010.QuadroFC;
import zallavo.IDTE.modUNICO2010.QuadroNS;
import zallavo.IDTE.modUNICO2010.QuadroRU;
import zallavo.IDTE.modUNICO2010.RedditoAttivitaAgricole;
import zallavo.IDTE.modUNICO2010.RedditoImpresa;
import zallavo.IDTE.modUNICO2010.RigaTassaEtica;
import zallavo.IDTE.modUNICO2010.SezCodAtt;
import zallavo.IDTE.modUNICO2010.SezioneAccontiCedutiRicevuti;
import zallavo.IDTE.modUNICO2010.SezioneAmmortamentoTerreni;
import zallavo.IDTE.modUNICO2010.SezioneCFC;
import zallavo.IDTE.modUNICO2010.SezioneConferimentiSIIQ_SIINQ;
import zallavo.IDTE.modUNICO2010.SezioneImpostaSostitutivaDaRecuperare;
import zallavo.IDTE.modUNICO2010.SezioneImpostaSostitutivaRimanenzeFinali;
import zallavo.IDTE.modUNICO2010.SezioneImposteSostitutiveRiserveSospensione;
import zallavo.IDTE.modUNICO2010.Sezione_RE;

/**
 * Quadri are registered on this liquidator in the order they are created below.
 */
public class ModelloUNIIntegrale extends Liquidatore {

	/**
	 * The constructor does all the work: after the superclass has taken the document, every
	 * quadro, section and row is built and attached before it returns.
	 */
	public ModelloUNIIntegrale(ContenutoDocumento doc,String quadroDaLiquidare) {
		super(doc);

        // rcAppo is Costanti.CONFERMA unless Costanti.ASSISTENZA is set, in which case it is 4.
        // The same value is passed to ComponentiEC, both PlusvalenzeSopravvenienze sections,
        // SezionePerdite and RigaIncentivoFiscale, so changing it affects all of them.
        int rcAppo=Costanti.CONFERMA;
    	if(Costanti.ASSISTENZA)
    	  rcAppo=4;        
        
        // These three variables are reused by every block; each is reassigned before it is passed
        // to aggiungi, so no block sees a previous block's object.
        Quadro q;
        Sezione sez;
        Riga r;
        
        // NS is registered without checking isAggiungibile, unlike most quadri below.
        q=new QuadroNS(doc,quadroDaLiquidare,5,new int[] {4,5},14,new int[] {13,14},18);
        aggiungi(q);    
        
// RD
       q=new Quadro(doc,"RD",quadroDaLiquidare);
       // When isAggiungibile is false the quadro is dropped and none of its sections are even
       // constructed.
       if(q.isAggiungibile) {
         aggiungi(q);

         // Passing q.getQuadro() ties the section to the name of the quadro that owns it; the same
         // pattern recurs in the other blocks.
         sez=new SezCodAtt(doc,q.getQuadro());
         q.aggiungi(sez);
         
         sez=new RedditoAttivitaAgricole(doc);
         q.aggiungi(sez);
         
         sez=new RedditoAttivitaAgricoleImprenditore(doc);
         q.aggiungi(sez);
         
         // RD passes four field codes here, while the RE block passes three to the same section
         // class.
         sez=new SezioneDeterminazioneReddito(doc,"RD","RD015001","RD016001","RD016002","RD017001");
         q.aggiungi(sez);
       }

// RE       
       q=new QuadroRE(doc,quadroDaLiquidare);
       if(q.isAggiungibile) {
         aggiungi(q);

         sez=new SezCodAtt(doc,q.getQuadro());
         q.aggiungi(sez);
         
         sez=new ParametriStudiCause(doc,q.getQuadro(),1,"B15","B16");
         q.aggiungi(sez);
         
         sez=new CorrispettiviNonAnnotati(doc,q.getQuadro(),5);
         q.aggiungi(sez);
         
         sez=new Sezione_RE(doc,true);
         q.aggiungi(sez);
         
         // RE passes four field codes to RedditoSostitutiva, where RG passes three.
         sez=new RedditoSostitutiva(doc,q.getQuadro(),"RE021002","RE022001","RE022002","RE021001");
         q.aggiungi(sez); 
         
         sez=new RedditoProfessione(doc,"RE");
         q.aggiungi(sez);

         sez=new SezioneDeterminazioneReddito(doc,"RE","RE023001","RE024001","RE025001");
         q.aggiungi(sez);

       }
       
// RF        
       
       q=new QuadroRF(doc,quadroDaLiquidare);	   
       if(q.isAggiungibile) {
         aggiungi(q);
         
         // In RF a ComponentiEC row is attached before SezCodAtt, so it precedes the code-activity
         // section in this quadro's list.
         r=new ComponentiEC(doc,q.getQuadro(),4,7,12,18,rcAppo);
         q.aggiungi(r);
         
         sez=new SezCodAtt(doc,q.getQuadro());
         q.aggiungi(sez);
                  
         sez=new ParametriStudiCause(doc,q.getQuadro(),1,"B15","B16");
         q.aggiungi(sez);
         
         // The RF variant receives twelve field codes, some of them from RS, plus rcAppo; the RG
         // variant below receives six.
         sez=new PlusvalenzeSopravvenienze(doc,q.getQuadro(),"RF005001","RF005002","RF006001","RF026001","RF026002","RF027001","RS002001","RS002002","RS003001","RS003002","RS004001","RS005001",rcAppo);
         q.aggiungi(sez);

         sez=new CorrispettiviNonAnnotati(doc,q.getQuadro(),9);
         q.aggiungi(sez);
         
         sez=new RF_analitica(doc);
         q.aggiungi(sez);

         sez=new RedditoImpresa(doc,q.getQuadro(),41);
         q.aggiungi(sez);

         // The boolean is false for RF and true for the RG call, with the same trailing "B69"
         // argument.
         sez=new RedditoImprenditore(doc,q.getQuadro(),47,"RF042003",false,"B69");
         q.aggiungi(sez);                  

         r=new RigaRitenute(doc,q.getQuadro(),52);
         q.aggiungi(r);

         sez=new DatiBilancio(doc,q.getQuadro(),53,true);
         q.aggiungi(sez);

         sez=new ProspettoCrediti(doc,q.getQuadro(),74);
         q.aggiungi(sez);
         
  
       }

// RG
       
       q=new QuadroRG(doc,quadroDaLiquidare);	   
       if(q.isAggiungibile) {
         aggiungi(q);

         sez=new SezCodAtt(doc,q.getQuadro());
         q.aggiungi(sez);
         
         sez=new ParametriStudiCause(doc,q.getQuadro(),1,"B15","B16");
         q.aggiungi(sez);
         
         sez=new CorrispettiviNonAnnotati(doc,q.getQuadro(),4);
         q.aggiungi(sez);

         sez=new PlusvalenzeSopravvenienze(doc,q.getQuadro(),"RG005001","RG005002","RG006001","RS003001","RS003002","RS005001",rcAppo);
         q.aggiungi(sez);

         sez=new RG_analitica(doc);
         q.aggiungi(sez);
         
         sez=new RedditoImpresa(doc,q.getQuadro(),23);
         q.aggiungi(sez);
         
         sez=new RedditoSostitutiva(doc,q.getQuadro(),"RG029001","RG030001","RG030002");
         q.aggiungi(sez);
         
         sez=new RedditoImprenditore(doc,q.getQuadro(),29,"RG024003",true,"B69");
         q.aggiungi(sez);

         r=new RigaRitenute(doc,q.getQuadro(),35);
         q.aggiungi(r);
         
       }
       
// RH

       q=new QuadroRH(doc,quadroDaLiquidare);	   
       if(q.isAggiungibile) {
         aggiungi(q);
         
         // RHDettaglio is sized from the quadro's own getNumMaxMod value, not from a fixed number.
         sez=new RHDettaglio(doc,q.getNumMaxMod(),1,6);
         q.aggiungi(sez);

       }


// CM       
       
       q=new QuadroCM(doc,quadroDaLiquidare);
       // CM gets only the code-activity section.
       if(q.isAggiungibile) {
         aggiungi(q);

         sez=new SezCodAtt(doc,q.getQuadro());
         q.aggiungi(sez);
       }      

// RQ
       
       q=new QuadroRQ(doc,quadroDaLiquidare);
       if(q.isAggiungibile) {
         aggiungi(q);

         // Each RQ section receives a single integer except the first, which also takes the
         // quadro's getNumMaxMod value.
         sez=new SezioneConferimentiSIIQ_SIINQ(doc,q.getNumMaxMod(),6);
         q.aggiungi(sez);
         
         sez=new SezioneImposteSostitutiveRiserveSospensione(doc,11);
         q.aggiungi(sez);
         
         sez=new SezioneImpostaSostitutivaDaRecuperare(doc,16);
         q.aggiungi(sez);
         
         sez=new SezioneImpostaSostitutivaRimanenzeFinali(doc,20);
         q.aggiungi(sez);

         r=new RigaTassaEtica(doc,q.getQuadro(),21,true);
         q.aggiungi(r);
       }
       
// RR       
       
       q=new QuadroRR(doc,quadroDaLiquidare);
       // RR is registered with no isAggiungibile check and with no sections attached here.
       aggiungi(q);       

// RS
       
       q=new QuadroRS(doc,quadroDaLiquidare);
       if(q.isAggiungibile) {
        aggiungi(q);
        
        // Most RS sections receive q.getNumMaxMod(), so they follow the module count of this
        // quadro.
        sez=new ProspettoPlusvalenzeSopravvenienze(doc,q.getQuadro(),q.getNumMaxMod(),2);
        q.aggiungi(sez);
        
        sez=new SezioneRS(doc,q.getNumMaxMod());
        q.aggiungi(sez);
        
        sez=new SezionePerdite(doc,q.getQuadro(),rcAppo);
        q.aggiungi(sez);
        
        sez=new ProspettiRideterminazione(doc,q.getQuadro(),q.getNumMaxMod(),14,20);
        q.aggiungi(sez);
        
        sez=new SezioneCFC(doc,q.getNumMaxMod(),21,22);
        q.aggiungi(sez);
        
        // The two string arguments are built by appending Costanti.ANNO_RIFERIMENTO to fixed
        // four-character prefixes.
        sez=new SezioneAccontiCedutiRicevuti(doc,q.getQuadro(),q.getNumMaxMod(),23,24,"0101"+Costanti.ANNO_RIFERIMENTO,"3112"+Costanti.ANNO_RIFERIMENTO);
        q.aggiungi(sez);
        
        sez=new SezioneAmmortamentoTerreni(doc,25);
        q.aggiungi(sez);
        
        r=new RigaIncentivoFiscale(doc,q.getQuadro(),29,rcAppo);
        q.aggiungi(r);
        
       }     
       
       // CE exists only in the ASSISTENZA configuration. Its third argument adds the L results for
       // creditiFondi and complessivo and subtracts the one for perditeCompensabili.
       if(Costanti.ASSISTENZA) {
         q=new QuadroCE(doc,quadroDaLiquidare,"UNI10_SezioneRedditiEsteri_CE",
                        L(QuadroRN.creditiFondi)+L(QuadroRN.complessivo)-L(QuadroRN.perditeCompensabili), 
                        L(QuadroRN.impostaLorda),
                        L(QuadroRN.impostaNetta),
                        AltreCostanti.aliquote,
                        "UNI10_SezioneRedditiEsteri_CE_comma6",
                        true,
                        false);
         aggiungi(q);        
       }
       
// RU
       
       q=new QuadroRU(doc,quadroDaLiquidare,"UNI");
       aggiungi(q);
       
// EC
       
       q=new QuadroEC(doc,quadroDaLiquidare,7,12,18);
       aggiungi(q);

// FC
       
       q=new QuadroFC(doc,quadroDaLiquidare);
       aggiungi(q);
        
        
	}
}
