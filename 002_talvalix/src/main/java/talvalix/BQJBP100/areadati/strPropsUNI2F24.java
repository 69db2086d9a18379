/*
 * Holds one entry made up of a tipo (credit or debit), a sezione (one of four letters), codice,
 * descrizione, tributo, a rate flag, anno, a euro threshold, a modificabile flag and two amount
 * strings, Importo and NewImporto. Char fields start as a space and strings as empty, which
 * matches none of the constants. No setter checks its argument against them, so any char is
 * accepted.
 */
package talvalix.BQJBP100.areadati;

public class strPropsUNI2F24
{
    private           char Tipo            = ' ';
    public  final static char TIPO_CREDITO = 'C';
    public  final static char TIPO_DEBITO  = 'D';

    private           char Sezione           = ' ';
    public  final static char SEZIONE_ERARIO = 'E';
    public  final static char SEZIONE_REGIONI= 'R';
    public  final static char SEZIONE_ENTILOC= 'L';
    public  final static char SEZIONE_INPS   = 'I';

    private	          String Codice          = "";
    private           String Descrizione     = "";
    private           String Tributo         = "";
    /**
     * A single-character flag; this class defines no values for it.
     */
    private           char   Rate            = ' ';
    private           long   SogliaEURO      = 0;
    private           String Anno            = "";
    private           char   Modificabile    = ' ';
    /**
     * The values meant for Modificabile. Because the field starts as ' ', a default-built entry is
     * neither S nor N.
     */
    public static final char MODIFICABILE_SI = 'S';
    public static final char MODIFICABILE_NO = 'N';
    private           String Importo         = "";
    private           String NewImporto      = "";
    
    /**
     * Public, and left out of both the constructor and CLONA, so every copy starts with ImpCalc at
     * 0.
     */
    public long ImpCalc = 0;

    public strPropsUNI2F24() {
    }

    /**
     * The parameter order differs from the field order: PSezione comes after PDescrizione, and
     * PSogliaEURO after PAnno. Because PTipo, PSezione, PRate and PModificabile are all char,
     * swapping two of them compiles without error.
     */
    public strPropsUNI2F24(char PTipo, String PCodice, String PDescrizione, char PSezione
                         , String PTributo, char PRate, String PAnno
                         , long PSogliaEURO, char PModificabile
                         , String PImporto, String PNewImporto) 
    {
        Tipo         = PTipo;
        Codice       = PCodice;
        Descrizione  = PDescrizione;
        Sezione      = PSezione;
        Tributo      = PTributo;
        Rate         = PRate;
        Anno         = PAnno;
        SogliaEURO   = PSogliaEURO;
        Modificabile = PModificabile; 
        Importo      = PImporto;
        NewImporto   = PNewImporto;  
    } 
    /**
     * Copies every field through the full constructor except ImpCalc, which is not carried over.
     * An entry with ImpCalc 500 clones to one with ImpCalc 0.
     */
    public strPropsUNI2F24 CLONA() {
        return new strPropsUNI2F24(Tipo, Codice, Descrizione, Sezione, Tributo, Rate, Anno
                                  , SogliaEURO, Modificabile, Importo, NewImporto);
    }

    public String getAnno()            { return Anno; }
    public String getCodice()          { return Codice; } 
    public String getDescrizione()     { return Descrizione; } 
    public String getImporto()         { return Importo; }
    public char   getModificabile()    { return Modificabile; }
    public String getNewImporto()      { return NewImporto; }
    public char   getRate()            { return Rate; }
    public char   getSezione()         { return Sezione; }
    public long   getSogliaEURO()      { return SogliaEURO; }
    public char   getTipo()            { return Tipo; }
    public String getTributo()         { return Tributo; }
 
    public void setAnno(String newAnno)                 { Anno = newAnno; }
    public void setCodice(String newCodice)             { Codice = newCodice; } 
    public void setDescrizione(String newDescrizione)   { Descrizione = newDescrizione; } 
    public void setImporto(String newImporto)           { Importo = newImporto; }
    public void setModificabile(char newModificabile)   { Modificabile = newModificabile; }
    public void setNewImporto(String newValue)          { NewImporto = newValue; }
    public void setRate(char newRate)                   { Rate = newRate; }
    public void setSezione(char newSezione)             { Sezione = newSezione; }
    public void setSogliaEURO(long newSogliaEURO)       { SogliaEURO = newSogliaEURO; }
    public void setTipo(char newTipo)                   { Tipo = newTipo; }
    public void setTributo(String newTributo)           { Tributo = newTributo; }
}
