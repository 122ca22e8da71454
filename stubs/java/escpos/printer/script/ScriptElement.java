// Stand-in for escpos.printer.script.ScriptElement of the Newland NSDK ESC printer SDK (script builder; not served by any registry).
package escpos.printer.script;

/** One printed element: the script lines added to the session before it was made. */
public abstract class ScriptElement {
    private final String script = PrinterSession.getInstance().takeScript();

    public String getScript() {
        return script;
    }
}
