// Stand-in for escpos.printer.script.BitmapElement of the Newland NSDK ESC printer SDK (script builder; not served by any registry).
package escpos.printer.script;

public class BitmapElement extends ScriptElement {
}
