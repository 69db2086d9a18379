package zallavo.IDAC.swingset;

/**
 * Insieme di impostazioni dei componenti per l'ambiente di assistenza (le finestre di prova).
 * I componenti di questo package usano l'aspetto standard di Swing, quindi non cambia nulla.
 */
public class SetManagerAssistenza {
}
