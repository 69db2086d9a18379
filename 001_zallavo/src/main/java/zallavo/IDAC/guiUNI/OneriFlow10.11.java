package zallavo.IDAC.guiUNI;

import zallavo.IDAC.swingset.CheckPanel;
import zallavo.IDAC.swingset.FormSection;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDAC.wizard.WizardFlow;
import zallavo.IDAC.wizard.WizardStep;
import java.awt.event.ActionListener;

/*
 * Wizard flow for the deductible expenses: builds the wizard steps for the
 * selected expense categories and refreshes the back-navigation state of the
 * expense-type selection step.
 */
public class OneriFlow10 extends WizardFlow implements ActionListener {
  public LabelComponent[] labels=new LabelComponent[20];
  
  public boolean[] scelte0 =new boolean[13];
  
  public FormSection[] fs1=new FormSection[6];
  
  public CheckPanel[] checks1_0;
  public CheckPanel[] checks1_1;
  public CheckPanel[] checks1_2;
  public CheckPanel[] checks1_3;
  public CheckPanel[] checks1_4;
  public CheckPanel[] checks1_5;
  
  public LabelComponent[] lab1_0;
  public LabelComponent[] lab1_1;
  public LabelComponent[] lab1_2;
  public LabelComponent[] lab1_3;
  public LabelComponent[] lab1_4;
  public LabelComponent[] lab1_5;
  
  /**
   * Builds the step list from the chosen categories (sc0) and sub-choices (sc1_0 to sc1_5). Steps
   * always follow this fixed category order, whatever order the user ticked them in. Each
   * builder's int argument is the index in this array of the step that follows. An int[] gives two
   * possible next steps, and the end step gets -1.
   */
  public WizardStep[] initializeFlowOneri(boolean[] sc0,boolean[] sc1_0,boolean[] sc1_1,boolean[] sc1_2,boolean[] sc1_3,boolean[] sc1_4,boolean[] sc1_5) {
    // Oversized scratch array that is trimmed at the end. With every option selected the flow
    // reaches 62 steps (end step included), so 100 is enough.
    WizardStep[] fs=new WizardStep[100];
    this.setFlowSteps(fs);
    
    WizardStep tempStep=this.buildStep_0(1,"Introduzione");
    this.getFlowSteps()[0]=tempStep;
    tempStep.stepType=60;
    tempStep=this.buildStep_1(2,"Tipi Spese");
    this.getFlowSteps()[1]=tempStep;
    tempStep.stepType=61;
    
    //spese mediche
    int i=2;
    if(sc0[0]) {

      if(sc1_0[0]) {
        // Branches to i+1 (exempt expenses) or i+3 (expenses incurred). Both paths end at i+4,
        // just past this four-step block, so these offsets must change together with the i+=4
        // below.
        tempStep=this.buildOner_0(new int[] {i+1,i+3},"Esenzione spese","SPESE MEDICHE");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=0;
        tempStep=this.buildOner_1(i+2,"Spese esenti");
        this.getFlowSteps()[i+1]=tempStep;
        tempStep.stepType=1;
        tempStep.noIndent=true;
        tempStep=this.buildOner_2(i+4,"Spese complessive");
        this.getFlowSteps()[i+2]=tempStep;
        tempStep.stepType=2;
        tempStep=this.buildOner_3(i+4,"Spese sostenute");
        this.getFlowSteps()[i+3]=tempStep;
        tempStep.stepType=3;
        i+=4;
      }
      
      if(sc1_0[1]) {
        // Only the first selected sub-choice of a group gets the group heading. For example, with
        // sc1_0 = {false, true, true} this step gets "SPESE MEDICHE" and the next one gets "".
        tempStep=this.buildOner_4(i+1,"Spese per familiare",isFirst(sc1_0,1) ? "SPESE MEDICHE": "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=4;
        i++;
      }
      
      if(sc1_0[2]) {
        tempStep=this.buildOner_5(i+1,"Mezzi di accompagnamento",isFirst(sc1_0,2) ? "SPESE MEDICHE": "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=5;
        i++;
      }

      
    }
    
    //rateizzazione spese mediche
    if(sc0[0] && (sc1_0[0] ||sc1_0[1] ||sc1_0[2])) {
      tempStep=this.buildOner_6(i+1,"Rateizzazione ","RATEIZZAZIONE SPESE MEDICHE");
      this.getFlowSteps()[i]=tempStep;
      tempStep.stepType=6;
      tempStep.hasVirtualFields=true;
      i++;
    }
    
    //portatori handicap
    if(sc0[1]) {
      if(sc1_1[0]) {
        // Branches to i+1 (instalments, then transport at i+2) or i+3 (previous instalments).
        // Every path rejoins at i+5, the first index after this five-step block.
        tempStep=this.buildOner_7(new int[] {i+1,i+3}, "Anno spese autoveicoli","PORTATORI HANDICAP");
        this.getFlowSteps()[i]=tempStep;
        tempStep.noIndent=true;
        tempStep.stepType=7;
        tempStep=this.buildOner_8(i+2,"Rateizzazione");
        tempStep.stepType=8;
        tempStep.hasVirtualFields=true;
        this.getFlowSteps()[i+1]=tempStep;
        tempStep=this.buildOner_9(i+5,"Mezzi trasporto");
        tempStep.hasVirtualFields=true;
        tempStep.stepType=9;
        this.getFlowSteps()[i+2]=tempStep;
        // Goes either to the current instalment at i+4 or straight past the block to i+5.
        tempStep=this.buildOner_10(new int[] {i+4,i+5},"Rateizzazione precedente");
        tempStep.stepType=10;
        this.getFlowSteps()[i+3]=tempStep;
        tempStep=this.buildOner_11(i+5,"Rata corrente");
        tempStep.hasVirtualFields=true;
        tempStep.stepType=11;
        tempStep.noIndent=true;
        this.getFlowSteps()[i+4]=tempStep;
        i+=5;
      }
      
      if(sc1_1[1]) {
        tempStep=this.buildOner_12(i+1,"Assistenza",isFirst(sc1_1,1)?"PORTATORI HANDICAP" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=12;
        i++;
      }
      
      if(sc1_1[2]) {
        // Same five-step layout and offsets as the vehicle block above. Any change to one should
        // be mirrored in the other.
        tempStep=this.buildOner_13(new int[] {i+1,i+3},"Anno spese cani",isFirst(sc1_1,2) ? "PORTATORI HANDICAP" :"");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=13;
        tempStep.noIndent=true;
        tempStep=this.buildOner_14(i+2,"Rateizzazione");
        this.getFlowSteps()[i+1]=tempStep;
        tempStep.stepType=14;
        tempStep.hasVirtualFields=true;
        tempStep=this.buildOner_15(i+5,"Spese acquisto cani");
        this.getFlowSteps()[i+2]=tempStep;
        tempStep.stepType=15;
        tempStep.hasVirtualFields=true;
        tempStep=this.buildOner_16(new int[] {i+4,i+5},"Rateizzazione precedente");
        this.getFlowSteps()[i+3]=tempStep;
        tempStep.stepType=16;
        tempStep=this.buildOner_17(i+5,"Rata corrente");
        this.getFlowSteps()[i+4]=tempStep;
        tempStep.stepType=17;
        tempStep.noIndent=true;
        tempStep.hasVirtualFields=true;
        i+=5;
      }
      
      if(sc1_1[3]) {
        tempStep=this.buildOner_18(i+1,"Mantenimento cani guida",isFirst(sc1_1,3) ? "PORTATORI HANDICAP" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=18;
        i++;
      }
    }
    
    //rateizzazione spese sanitarie
    if(sc0[2]) {
      tempStep=this.buildOner_19(i+1,"Spese sanitarie rateizzate","SPESE SANITARIE RATEIZZATE");
      this.getFlowSteps()[i]=tempStep;
      tempStep.stepType=19;
      tempStep.hasVirtualFields=true;
      i++;
    }
    //mutui
    if(sc0[3]) {
      if(sc1_2[0]) {
        tempStep=this.buildOner_20(i+1,"Mutuo prima casa","MUTUI");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=20;
        i++;
      }
      
      if(sc1_2[1]) {
        tempStep=this.buildOner_21(i+1,"Altri mutui",isFirst(sc1_2,1) ? "MUTUI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=21;
        tempStep.hasVirtualFields=true;
        i++;
      }
      
      if(sc1_2[2]) {
        tempStep=this.buildOner_22(i+1,"Restauri",isFirst(sc1_2,2) ? "MUTUI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=22;
        i++;
      }
      
      if(sc1_2[3]) {
        tempStep=this.buildOner_23(i+1,"Mutui ristrutturazioni",isFirst(sc1_2,3) ? "MUTUI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=23;
        i++;
      }
      
      if(sc1_2[4]) {
        tempStep=this.buildOner_24(i+1,"Mutui agrari",isFirst(sc1_2,4) ? "MUTUI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=24;
        i++;
      }
    }
    //altri oneri detraibili
    if(sc0[4]) {
      if(sc1_3[0]) {
        tempStep=this.buildOner_25(i+1,"Spese assicurazione","ALTRI ONERI DETRAIBILI");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=25;
        i++;
      }
      
      if(sc1_3[1]) {
        tempStep=this.buildOner_26(i+1,"Istruzione",isFirst(sc1_3,1) ? "ALTRI ONERI DETRAIBILI": "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=26;
        i++;
      }
      
      if(sc1_3[2]) {
        tempStep=this.buildOner_27(i+1,"Spese funebri",isFirst(sc1_3,2) ? "ALTRI ONERI DETRAIBILI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=27;
        i++;
      }
    }
    //altri oneri
    if(sc0[5]) {
      if(sc1_4[0]) {
        tempStep=this.buildOner_28(i+1,"Partiti politici", "ALTRI ONERI");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=28;
        tempStep.hasVirtualFields=true;
        i++;
      }
      
      if(sc1_4[1]) {
        tempStep=this.buildOner_29(i+1,"ONLUS", isFirst(sc1_4,1) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=29;
        tempStep.hasVirtualFields=true;
        i++;
      }
      
      if(sc1_4[2]) {
        tempStep=this.buildOner_30(i+1,"Società sportive",isFirst(sc1_4,2) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=30;
        tempStep.hasVirtualFields = true;
        i++;
      }
      
      if(sc1_4[3]) {
        tempStep=this.buildOner_31(i+1,"Mutuo soccorso",isFirst(sc1_4,3) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=31;
        tempStep.hasVirtualFields = true;
        i++;
      }
      
      if(sc1_4[4]) {
        tempStep=this.buildOner_32(i+1,"Promozione sociale", isFirst(sc1_4,4) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=32;
        tempStep.hasVirtualFields = true;
        i++;
      }
      
      if(sc1_4[5]) {
        tempStep=this.buildOner_33(i+1,"Biennale di Venezia",isFirst(sc1_4,5) ? "ALTRI ONERI": "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=33;
        tempStep.hasVirtualFields = true;
        i++;
      }
      
      if(sc1_4[6]) {
        tempStep=this.buildOner_34(i+1, "Regime vincolistico", isFirst(sc1_4,6) ? "ALTRI ONERI": "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=34;
        tempStep.hasVirtualFields = true;
        i++;
      }
      
      if(sc1_4[7]) {
        tempStep=this.buildOner_35(i+1,"Cultura",isFirst(sc1_4,7) ? "ALTRI ONERI": "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=35;
        tempStep.hasVirtualFields = true;
        i++;
      }
      
      if(sc1_4[8]) {
        tempStep=this.buildOner_36(i+1,"Spettacolo",isFirst(sc1_4,8) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=36;
        tempStep.hasVirtualFields = true;
        i++;
      }
      
      if(sc1_4[9]) {
        tempStep=this.buildOner_37(i+1,"Musica",isFirst(sc1_4,9) ? "ALTRI ONERI": "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=37;
        tempStep.hasVirtualFields = true;
        i++;
      }
      
      if(sc1_4[10]) {
        tempStep=this.buildOner_38(i+1,"Organizzazioni",isFirst(sc1_4,10) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=38;
        i++;
      }
      
      if(sc1_4[11]) {
        tempStep=this.buildOner_39(i+1,"Istituzioni religiose",isFirst(sc1_4,11) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=39;
        i++;
      }
      
      if(sc1_4[12]) {
        tempStep=this.buildOner_40(i+1,"Ospedale Galliera",isFirst(sc1_4,12) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=40;
        tempStep.hasVirtualFields = true;
        i++;
      }
    }
    //altre detrazioni
    if(sc0[6]) {
      if(sc1_5[0]) {
        tempStep=this.buildOner_41(i+1,"Contributi previdenziali","ALTRI ONERI");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=41;
        i++;
      }
      if(sc1_5[1]) {
        tempStep=this.buildOner_42(i+1,"Collaboratori domestici",isFirst(sc1_5,1) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=42;
        i++;
      }
      if(sc1_5[2]) {
        tempStep=this.buildOner_43(i+1,"Contributi sanità",isFirst(sc1_5,2) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=43;
        i++;
      }
      if(sc1_5[3]) {
        tempStep=this.buildOner_44(i+1,"Assegni coniuge", isFirst(sc1_5,3) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=44;
        i++;
      }
      if(sc1_5[4]) {
        tempStep=this.buildOner_45(i+1,"Pensioni complementari",isFirst(sc1_5,4) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=45;
        i++;
      }
      
      if(sc1_5[5]) {
        tempStep=this.buildOner_54(i+1,"Erogazioni ONLUS",isFirst(sc1_5,5) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i]=tempStep;
        // stepType is set here by hand rather than taken from the builder's number. Code that
        // switches on stepType must use these values.
        tempStep.stepType=55;
        i++;
      }
      
      if(sc1_5[6]) {
        tempStep=this.buildOner_46(i+1,"Erogazioni enti universitarie",isFirst(sc1_5,6) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=46;
        i++;
      }
      
      if(sc1_5[7]) {
        tempStep=this.buildOner_Altri_Oneri_Ded(i+1,"Altri oneri",isFirst(sc1_5,7) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=47;
        i++;
      }
      
      if(sc1_5[8]) {
        tempStep = this.buildOner_55(i+1, "Spese veterinarie",isFirst(sc1_5,8) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i] = tempStep;
        tempStep.stepType=56;
        i++;
      }
      
      if(sc1_5[9]) {
        tempStep = this.buildOner_56(i+1, "Spese interpretariato",isFirst(sc1_5,9) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i] = tempStep;
        tempStep.stepType=57;
        i++;
      }
      
      if(sc1_5[10]) {
        tempStep = this.buildOner_57(i+1, "Spese asili nido",isFirst(sc1_5,10) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i] = tempStep;
        tempStep.stepType = 58;
        i++;
      }
      
      if(sc1_5[11]) {
        tempStep = this.buildOner_58(i+1,"Altri oneri al 19%",isFirst(sc1_5,11) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i] = tempStep;
        tempStep.stepType = 59;
        i++;
      }
    }
    //spese restauro e conservazione edilizia
    if(sc0[7]) {
      tempStep=this.buildOner_47(i+1,"Spese ristrutturazione","RISTRUTTURAZIONE");
      this.getFlowSteps()[i]=tempStep;
      tempStep.stepType=48;
      tempStep.hasVirtualFields=true;
      // The second target, i, points back to the renovation step, so the user can go round again
      // for another property before continuing to i+2.
      tempStep=this.buildOner_48(new int[]{i+2,i},"Altri immobili");
      this.getFlowSteps()[i+1]=tempStep;
      tempStep.stepType=49;
      tempStep.noIndent=true;
      i+=2;
    }
    if(sc0[8]) {
      tempStep=this.buildOner_49(i+1,"giorni e percentuale","AFFITTO");
      this.getFlowSteps()[i]=tempStep;
      tempStep.stepType=50;
      tempStep.hasVirtualFields=true;
      i++;
    }
    
    if(sc0[9]) {
      tempStep=this.buildOner_50(i+1,"giorni e percentuale", "AFFITTO LAVORATORE");
      this.getFlowSteps()[i]=tempStep;
      tempStep.stepType=51;
      tempStep.hasVirtualFields=true;
      i++;
    }
    
    if(sc0[10]) {
      tempStep= this.buildOner_51(i+1, "Importo borsa studio","BORSA STUDIO");
      this.getFlowSteps()[i]=tempStep;
      tempStep.hasVirtualFields=true;
      tempStep.stepType=52;
      i++;
    }
    
    if(sc0[11]) {
      tempStep= this.buildOner_52(i+1, "dati CUD ","CUD 2007");
      this.getFlowSteps()[i]=tempStep;
      tempStep.stepType=53;
      i++;
    }
    
    // At this point i is the number of steps built, so the end step takes the first free slot.
    tempStep=new WizardStep(-1,"Fine");
    this.buildEndWizard(tempStep);
    this.getFlowSteps()[i]=tempStep;
    WizardStep[] oldfs=fs;
    
    // Shrinks the array to exactly i+1 entries so that no null slots remain in the flow.
    fs=new WizardStep[i+1];
    System.arraycopy(oldfs,0,fs,0,i+1);
    this.setFlowSteps(fs);
    this.invalidate();
    return fs;
  
  }
  
  /**
   * Minimal flow used before any category is chosen: introduction, type selection and end. Its
   * stepType values match those set in initializeFlowOneri, so refreshBackStep treats both flows
   * alike.
   */
  public void initializeFlowOneri0() {
    this.setFlowSteps(new WizardStep[3]);
    WizardStep tempStep=this.buildStep_0(1,"Introduzione");
    this.getFlowSteps()[0]=tempStep;
    tempStep.stepType=60;
    tempStep=this.buildStep_1(2,"Tipi spese");
    this.getFlowSteps()[1]=tempStep;
    tempStep.stepType=61;
    tempStep=new WizardStep(-1,"Fine");
    this.buildEndWizard(tempStep);
    this.getFlowSteps()[2]=tempStep;
    

  }
  
  /**
   * Torna true se nessuna delle scelte precedenti all'indice i e' selezionata.
   */
  public boolean isFirst(boolean[] sc, int i) {
    boolean first=true;
    for(int j=0; j<i; j++) {
      if(sc[j]) {
        first=false;
        break;
      }
    }
    return first;
  }
  
  /**
   * Only acts when the current step is the expense-type selection step (stepType 61). It works
   * from currentStep; stepIndex is not read.
   */
  protected void refreshBackStep(int stepIndex) {
    
    int step=this.flowSteps[currentStep].stepType;
    //step che elenca le scelte relative ai tipi di oneri da dedurre
    if(step==61) {
      // Only categories 0, 1, 3, 4, 5 and 6 have sub-choices. If none of them is selected there is
      // nothing to tick on this page, so the label just tells the user to move on.
      if(!scelte0[0] && !scelte0[1] && !scelte0[3] && !scelte0[4] && !scelte0[5] && !scelte0[6])
        labels[0].setText("Per continuare ad acquisire i dati seleziona il tasto Avanti.");
      else labels[0].setText("Indica le spese sostenute:");
      // fs1[0..5] map in order to scelte0 indices 0, 1, 3, 4, 5 and 6. Index 2 is skipped because
      // that category has no sub-choices.
      fs1[0].setVisible(scelte0[0]);
      fs1[1].setVisible(scelte0[1]);
      fs1[2].setVisible(scelte0[3]);
      fs1[3].setVisible(scelte0[4]);
      fs1[4].setVisible(scelte0[5]);
      fs1[5].setVisible(scelte0[6]);
      
      // Each checks1_k array must be non-null and no longer than its matching lab1_k, because both
      // are indexed with the same i.
      for(int i=0; i<checks1_0.length; i++) {
        checks1_0[i].setVisible(scelte0[0]);
        lab1_0[i].setVisible(scelte0[0]);
      }
      for(int i=0; i<checks1_1.length; i++) {
        checks1_1[i].setVisible(scelte0[1]);
        lab1_1[i].setVisible(scelte0[1]);
      }
      for(int i=0; i<checks1_2.length; i++) {
        checks1_2[i].setVisible(scelte0[3]);
        lab1_2[i].setVisible(scelte0[3]);
      }
      for(int i=0; i<checks1_3.length; i++) {
        checks1_3[i].setVisible(scelte0[4]);
        lab1_3[i].setVisible(scelte0[4]);
      }
      for(int i=0; i<checks1_4.length; i++) {
        checks1_4[i].setVisible(scelte0[5]);
        lab1_4[i].setVisible(scelte0[5]);
      }
      for(int i=0; i<checks1_5.length; i++) {
        checks1_5[i].setVisible(scelte0[6]);
        lab1_5[i].setVisible(scelte0[6]);
      }
      
      // Repositions the path cursor on the current step only when the cursor is not already at the
      // end.
      if(!this.wPath.isCursorAtTheEnd()) wPath.moveTo(wPath.cursor,flowSteps[currentStep]);
    }  
  }
  
}
