// Stand-in for escpos.printer.script.BarcodeElement of the Newland NSDK ESC printer SDK (script builder; not served by any registry).
package escpos.printer.script;

public class BarcodeElement extends ScriptElement {
}
