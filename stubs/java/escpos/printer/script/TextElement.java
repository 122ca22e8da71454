// Stand-in for escpos.printer.script.TextElement of the Newland NSDK ESC printer SDK (script builder; not served by any registry).
package escpos.printer.script;

public class TextElement extends ScriptElement {
}
