/*
 * Translates raw ESC/POS byte streams into calls on an NSDKExecutor, and into script elements that
 * are rendered through TTFPrint. exec walks the bytes and dispatches on ESC, GS, DLE and FS
 * prefixes, tab, line feed and plain text. Commands cut off at the end of a call are parked in
 * outStream and prepended to the next call's data. printAll moves each element's script text into
 * the shared script buffer and resets per-line state, and printScript sends that buffer and
 * empties it. DLE EOT replies are queued in outStreamStatus for getData to read back. One shared
 * instance holds all parser state in plain fields, and only its creation is synchronized.
 */
package com.newland.nsdk.esc.internal;

import escpos.printer.script.BarcodeElement;
import escpos.printer.script.BitmapElement;
import escpos.printer.script.PrinterSession;
import escpos.printer.script.QrcodeElement;
import escpos.printer.script.ScriptElement;
import escpos.printer.script.TextElement;

import android.os.Build;
import android.util.Log;

import com.newland.esc.module.printer.TTFPrint;
import com.newland.nsdk.esc.api.ESCPrinter;
import com.newland.nsdk.esc.common.ESCPrinterException;
import com.newland.nsdk.esc.common.utils.ISOUtils;
import com.newland.nsdk.esc.internal.jni.ESCJNI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ESC/POS implementation whose parser state persists across exec calls, so a command split between
 * two calls is rejoined on the next call.
 */
public class ESCPrinterImpl
  implements ESCPrinter
{
  /**
   * Volatile so the double-checked creation in getInstance publishes a fully constructed object to
   * other threads.
   */
  public static volatile ESCPrinterImpl instance;
  /**
   * Holds the unparsed tail of a QR store command that lacked its content bytes; printAll and ESC
   * @ set it back to null.
   */
  public byte[] cache;
  public NSDKExecutor executor;
  /**
   * Carry-over buffer for incomplete commands, and for text at the very end of the data; exec
   * prepends its contents to the next call's data. hasSurplusData empties it on every call.
   */
  public ByteArrayOutputStream outStream;
  /**
   * Queue of one-byte status replies produced by DLE EOT and consumed front-first by getData.
   */
  public ByteArrayOutputStream outStreamStatus;

  /**
   * Elements created since the last printAll; printAll collects their scripts and clears the list.
   */
  public List<ScriptElement> elements;
  public Map<Integer, Integer> pageMap;
  public List<byte[]> textDataList;
  public int absoluteOffsetCount;
  /**
   * Positions set by ESC $ within the current line, in arrival order; the same-line text flush
   * reads them back by index through absoluteOffsetAt.
   */
  public int[] absoluteOffsets;
  public Map<String, String> params;
  /**
   * Mirrors the text bytes of the current run so the run can be emitted at an absolute position
   * once a command interrupts it.
   */
  public ByteArrayOutputStream sameLineOutStream;

  public ByteArrayOutputStream tmpHorData;
  /**
   * Text collected since the last flush; exec reallocates it at the input length on each call, and
   * every byte put into it consumes at least one input byte, so it cannot overflow within a call.
   */
  public ByteBuffer tmpText;
  public int tmpTextLen;

  public ByteArrayOutputStream horData;
  /**
   * When true, plain bytes go to the tab column buffer horData instead of the text buffer.
   */
  public boolean horFlag;
  /**
   * Number of tab columns still to be filled after ESC D; -1 means no tab stops have been set, and
   * a tab only turns horFlag on while this is 0 or more.
   */
  public int horIndex;
  public int horNum;
  public int horTabBytesCount;

  /**
   * Sequence number passed to setHorTab, starting at 1; it increases per emitted column and resets
   * on line feed and ESC @.
   */
  public int flag;
  /**
   * First stop of the first ESC D since the last reset, replayed with setTempTabs when a later
   * single-stop set is used.
   */
  public int tempStopOne;
  public int tabSetCount;
  /**
   * Accumulated script text; printAll appends to it and printScript sends it and replaces it.
   */
  public StringBuilder script;

  /**
   * 构造函数
   */
  public ESCPrinterImpl() {
    tmpTextLen = 0;
    this.executor = new NSDKExecutor();
    this.outStream = new ByteArrayOutputStream();
    this.outStreamStatus = new ByteArrayOutputStream();
    this.elements = new ArrayList<ScriptElement>();
    this.textDataList = new ArrayList<byte[]>();
    this.horIndex = -1;
    this.horNum = 0;
    this.horData = new ByteArrayOutputStream();
    this.tmpHorData = new ByteArrayOutputStream();
    this.flag = 1;
    this.tempStopOne = 0;
    this.tabSetCount = 0;
    this.horTabBytesCount = 0;
    this.pageMap = new HashMap<Integer, Integer>();
    this.absoluteOffsets = new int[32];
    this.absoluteOffsetCount = 0;
    this.params = new HashMap<String, String>();
    this.sameLineOutStream = new ByteArrayOutputStream();
    this.tmpText = null;
    this.script = new StringBuilder();

    // Native module and printer init run once, when the singleton is created, before any exec
    // call.
    ESCJNI.getInstance().NDK_PrnModuleInit();
    ESCJNI.getInstance().NDK_PrnInit(0);
    // Must run here: exec reads the "isCommand" entry with equals, and a missing key would yield
    // null and throw.
    setCommandFlag(false); // Initial state is non-command.
  }

  /**
   * Double-checked locking: the unsynchronized first check avoids the lock after creation, and the
   * second check stops two racing threads from both constructing.
   */
  public static ESCPrinterImpl getInstance() {
    if (instance == null) {
      synchronized (ESCPrinterImpl.class) {
        if (instance == null) {
          instance = new ESCPrinterImpl();
        }
      }
    }
    return instance;
  }

  /**
   * Gathers the script of every pending element into the shared buffer, then resets per-line
   * state. Nothing is sent to the printer here; the caller must follow with printScript.
   */
  public final void printAll() throws ESCPrinterException {
    for (ScriptElement ele : elements) {
      String script = ele.getScript();
      Log.d("ESCPrinterImpl", "[PrnAll] getScript:" + script);
      if (!script.equals("")) {
        this.script.append(script);
      }
    }
    Log.d("ESCPrinterImpl", "[prnAll]script:" + script.toString().isEmpty() + " null?:" + script.toString().isEmpty());

    // tmpText is cleared through the Buffer type, so the call binds to Buffer.clear; tmpTextLen is
    // zeroed with it, because both must agree on how much pending text exists.
    elements.clear();
    ((Buffer) tmpText).clear();
    tmpTextLen = 0;
    cache = null;

    // Dropping outStream here discards any carried-over partial command once a line or image has
    // been printed.
    outStream.reset();
    sameLineOutStream.reset();
    executor.initializePrinter();

    // Resets the absolute-position list and the same-line cursor, so positions recorded by ESC $
    // apply only within one printed line.
    absoluteOffsetCount = 0;
    sameLineOffset = 0;
    absoluteOffsets = new int[32];
    lastDataLen = 0;
  }

  /**
   * 接收ESC/POS内部命令执行命令
   *
   * @param data ESC/POS命令<br>
   * @throws ESCPrinterException 传入入参为空时触发异常code:-1，命令参数错误时触发异常code:-6
   */
  @Override
  public void exec(byte[] data)
          throws ESCPrinterException {
    // Null input fails fast with code -1; an empty array passes through and only triggers
    // printScript at the end.
    if (data == null) {
      throw new ESCPrinterException(-1, "ESC/POS command data is null.");
    }
    tmpTextLen = 0;
    // Leftover bytes from the previous call go in front, so a command split across calls is parsed
    // again as a whole.
    data = concat(outStream.toByteArray(), data);
    int length = data.length;
    int offset;
    int remainLen;
    int len;
    byte[] temp;
    // Sized to the combined data, so text put into it during this call always fits.
    tmpText = ByteBuffer.allocate(data.length);
    Log.d("ESCPrinterImpl", "data for extraction: " + ISOUtils.hexString(data));
    // Local copy of the command flag; it turns true after each handled command and steers the
    // same-line flush in the text branch below.
    boolean isCommand = params.get("isCommand").equals("true");

    for (int i = 0; i < data.length; i++)
    {
      // The byte after a tab is skipped. Bytes collected for the previous column are emitted with
      // flag as sequence number and horIndex as the count of remaining columns, which then
      // decreases.
      if (data[i] == (byte) 0x09) {
        // 跳过制表符后的一个字节，并输出已缓存的制表数据
        ++i;
        // With no column bytes collected (for example the first tab of a line), nothing is emitted
        // and only horFlag is updated.
        if (horTabBytesCount != 0) {
          byte[] tmp = new byte[horTabBytesCount];
          System.arraycopy(horData.toByteArray(), 0, tmp, 0, horTabBytesCount);
          // A single-stop ESC D takes this path: column index 1 is used instead of horIndex, and
          // if exactly two tab sets were seen, the first set's stop is reapplied through
          // setTempTabs first.
          if (singleTabStop) {
            if (tabSetCount == 2) {
              executor.setTempTabs(tempStopOne, true);
            }
            executor.setHorTab(tmp, flag++, 1);
            horTabBytesCount = 0;
            horData.reset();
            singleTabStop = false;
          }
          else {
            executor.setHorTab(tmp, flag++, horIndex--);
            horTabBytesCount = 0;
            horData.reset();
          }
        }
        // After the last column is emitted, horIndex drops below 0 and later bytes go back to the
        // ordinary text buffer.
        horFlag = horIndex >= 0;
      }
      else if (data[i] == 0x1b) // ESC
      {
        offset = i + 1;
        // A lone ESC as the final byte is parked in outStream and completed by the next call.
        if (data.length - offset <= 0) {
          writeBytes(outStream, new byte[] { data[i] });
          i = offset;
          continue;
        }
        switch (data[offset])
        {
          case ' ':
            // Pattern for one-parameter commands: if the parameter is present it is applied;
            // otherwise ESC and the command byte are parked. In both cases i skips three bytes,
            // which ends the loop in the short case.
            if (hasSurplusData(length, i + 2, 1)) {
              executor.setCharacterRightSpacing(data[(i + 2)]);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;
          case '!':
            if (hasSurplusData(length, i + 2, 1)) {
              Log.d("ESCPrinterImpl", (data[(i + 2)] & 0xFF) + " ");
              executor.setPrnMode(data[(i + 2)] & 0xFF);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;
          case '$':
            if (hasSurplusData(length, i + 2, 2)) {
              byte byte1 = data[(i + 2)];
              byte byte2 = data[(i + 3)];
              // Little-endian 16-bit position: bytes 0x40 0x01 give 1*256 + 64 = 320.
              int absoluteOffset = (byte2 & 0xFF) * 256 + (byte1 & 0xFF);
              Log.d("ESCPrinterImpl", "absoluteOffset:" + absoluteOffset);
              // The array doubles when full, so more than 32 positions in one line keep being
              // recorded.
              if (absoluteOffsetCount >= absoluteOffsets.length) {
                absoluteOffsets = Arrays.copyOf(absoluteOffsets, absoluteOffsets.length * 2);
              }
              absoluteOffsets[(absoluteOffsetCount++)] = absoluteOffset;
              executor.setAbsolutePosition(byte1 & 0xFF, byte2 & 0xFF);
              i += 3;
              Log.d("ESCPrinterImpl", "1B 24, i:" + i);
            } else {
              // Parks everything from ESC to the end; since fewer than two parameter bytes remain,
              // the loop then finishes.
              remainLen = length - i;
              temp = new byte[remainLen];
              System.arraycopy(data, i, temp, 0, temp.length);
              writeBytes(outStream, temp);
              i += 2;
            }
            break;
          case '*': // 位图模式
            remainLen = i + 2;
            if (!hasSurplusData(length, remainLen, 3)) {
              temp = new byte[length - i];
              System.arraycopy(data, i, temp, 0, temp.length);
              writeBytes(outStream, temp);
              i = remainLen;
            }
            else {
              byte byte2 = data[remainLen];
              byte byte3 = data[(i + 3)];
              byte byte4 = data[(i + 4)];
              int dotHeight;

              // Modes 32 and 33 use 24-dot columns and modes 0 and 1 use 8-dot columns; any other
              // mode gives height 0 and so a zero-length image.
              if ((byte2 == 33) || (byte2 == 32)) {
                dotHeight = 24;
              }
              else if ((byte2 == 0) || (byte2 == 1)) {
                dotHeight = 8;
              }
              else {
                dotHeight = 0;
              }
              remainLen = i + 5;
              // Example: mode 33 with width bytes 0x80 0x01 gives width 384 and 24*384/8 = 1152
              // data bytes.
              int dotWidth = (byte3 & 0xFF) + (byte4 & 0xFF) * 256;
              int sizeofdot = dotHeight * dotWidth / 8;
              if (hasSurplusData(length, remainLen, sizeofdot)) {
                byte[] tmp = new byte[sizeofdot];
                System.arraycopy(data, remainLen, tmp, 0, tmp.length);
                remainLen += sizeofdot;
                // A CR straight after the image data, and an LF after that CR, are consumed with
                // it so they do not print an extra line.
                if ((hasSurplusData(length, remainLen, 1))
                        && (data[remainLen] == 13)) {
                  remainLen++;
                  if (hasSurplusData(length, remainLen, 1) && (data[remainLen] == 10)) {
                    remainLen++;
                  }
                }

                Log.d("ESCPrinterImpl", String.format("m[%d], w[%d],h[%d], data[%s], dataLen[%d]", Byte.valueOf(byte2), Integer.valueOf(dotWidth), Integer.valueOf(dotHeight), ISOUtils.hexString(tmp), Integer.valueOf(sizeofdot)));
                // The image is rendered at once: its element is collected and printScript is
                // called, without waiting for the end of exec.
                executor.setBitmapMode(byte2, dotWidth, dotHeight, tmp);
                BitmapElement bmpEle = new BitmapElement();
                elements.add(bmpEle);
                printAll();
                printScript(script.toString());
                bmpEle.getScript();
              }
              else {
                temp = new byte[length - i];
                System.arraycopy(data, i, temp, 0, temp.length);
                writeBytes(outStream, temp);
              }
              // Both branches leave i one before remainLen, so the loop's increment resumes at
              // remainLen.
              i = remainLen - 1;
            }
            break;
          case '-':
            if (hasSurplusData(length, i + 2, 1)) {
              executor.setUnderlineMode(data[(i + 2)]);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;
          case '2':
            executor.setDefaultLineSpacing();
            i += 2;
            break;
          case '3':
            if (hasSurplusData(length, i + 2, 1)) {
              executor.setLineSpacing(data[(i + 2)]);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;
          case '@':
            // Full reset: tab sequencing, pending text, elements, carry-over bytes and page state
            // are cleared along with the printer.
            flag = 1;
            tabSetCount = 0;
            executor.initializePrinter();
            ((Buffer) tmpText).clear();
            tmpTextLen = 0;
            elements.clear();
            cache = null;
            outStream.reset();
            pageMap.clear();
            i = offset;
            break;
          case 'D':
            remainLen = i + 2;
            if (hasSurplusData(length, remainLen, 1)) {
              len = 0;
              // Tab stops run up to a NUL byte or the end of the data; a NUL directly after 'D'
              // gives len 0 and sets no stops.
              for (int pos = remainLen; (pos < data.length) && (data[pos] != 0); ++pos) {
                ++len;
              }
              if (len != 0) {
                byte[] tmp = new byte[len];
                System.arraycopy(data, remainLen, tmp, 0, len);
                remainLen += len;
                horNum = len;
                // Example: ESC D 08 10 00 gives stops {8, 16}, horNum 2 and horIndex 1, meaning
                // one more column after the first tab.
                horIndex = (len - 1);
                executor.addHorTabs(tmp);
                if (tabSetCount == 0) {
                  // Only the first set since the last reset records its first stop, for later use
                  // by the single-stop tab path.
                  tempStopOne = tmp[0];
                }
                tabSetCount += 1;
                if (len == 1) {
                  singleTabStop = true;
                }
              }
            }
            else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            // i lands on the terminating NUL, which the loop increment then skips.
            i = remainLen;
            break;
          case 'E':
            Log.d("ESCPrinterImpl", "1B 45, i:" + (i + 2));
            if (hasSurplusData(length, i + 2, 1)) {
              if (data[(i + 2)] == 0) {
                executor.setDoubleStrike(false);
              }
              else if (data[(i + 2)] == 1) {
                executor.setDoubleStrike(true);
              }
              else {
                // Any parameter other than 0 or 1 aborts the whole call with code -6; bytes before
                // it have already been applied.
                throw new ESCPrinterException(-6, "ESC POS command parameters error.");
              }
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;
          case 'G':
            if (hasSurplusData(length, i + 2, 1)) {
              if (data[(i + 2)] == 0) {
                executor.setDoubleStrike(false);
              }
              else if (data[(i + 2)] == 1) {
                executor.setDoubleStrike(true);
              }
              else {
                throw new ESCPrinterException(-6, "ESC POS command parameters error.");
              }
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;
          case 'J':
            if (hasSurplusData(length, i + 2, 1)) {
              // Pending text is turned into an element before the feed, so the text prints ahead
              // of the paper movement.
              if ((tmpTextLen != 0) && (tmpText.hasArray())) {
                byte[] tmp = new byte[tmpTextLen];
                System.arraycopy(tmpText.array(), 0, tmp, 0, tmpTextLen);
                executor.addText(tmp);
                TextElement textEle = new TextElement();
                elements.add(textEle);
              }
              // printAll also clears tmpText, so the flushed text is not emitted a second time by
              // a later line feed.
              printAll();
              executor.setPrnAndFeedPaper(data[(i + 2)]);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;
          case 'M':
            if (hasSurplusData(length, i + 2, 1)) {
              executor.setFont(data[(i + 2)]);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;
          case 'R':
            if (hasSurplusData(length, i + 2, 1)) {
              executor.setInternationalCharset(data[(i + 2)]);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;
          case 'V':
            if (hasSurplusData(length, i + 2, 1)) {
              executor.setRotate(data[(i + 2)]);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;
          case '\\':
            if (hasSurplusData(length, i + 2, 2)) {
              byte byte1 = data[(i + 2)];
              byte byte2 = data[(i + 3)];
              executor.setAbsolutePrnPosition(byte1, byte2);
              i += 3;
            } else {
              remainLen = length - (i + 1);
              temp = new byte[remainLen];
              System.arraycopy(data, i + 1, temp, 0, temp.length);
              writeBytes(outStream, temp);
              i += 2;
            }
            break;
          case 'a':
            Log.d("ESCPrinterImpl", "1B 61, i:" + (i + 2));
            if (hasSurplusData(length, i + 2, 1)) {
              executor.setMarginMode(data[(i + 2)] & 0xFF);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;
          case 'd':
            Log.d("ESCPrinterImpl", "enter 1B 64:" + (i + 1));
            if (hasSurplusData(length, i + 2, 1)) {
              if ((tmpTextLen != 0) && (tmpText.hasArray())) {
                byte[] tmp = new byte[tmpTextLen];
                System.arraycopy(tmpText.array(), 0, tmp, 0, tmpTextLen);
                executor.addText(tmp);
                TextElement textEle = new TextElement();
                elements.add(textEle);
              }
              printAll();
              executor.printAndFeedLines(data[(i + 2)]);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;
          case 't':
            Log.d("ESCPrinterImpl", "1B 74, i:" + (i + 2));
            if (hasSurplusData(length, i + 2, 1)) {
              // Only value 17 reaches the executor; any other code-table parameter is consumed and
              // ignored.
              if (data[(i + 2)] == 17) {
                Log.d("ESCPrinterImpl", "data:" + data[(i + 2)]);
                executor.setInternationalCharset(data[(i + 2)]);
              }
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;
          case '{':
            // i already points at the parameter here, and if it is missing nothing is parked.
            i += 2;
            if (hasSurplusData(length, i, 1)) {
              executor.setReversedMode(data[i]);
            }
            break;
          default:
            // 未识别的命令：ESC后的字节按文本处理
            tmpText.put(data[offset]);
            tmpTextLen += 1;
            i = offset;
            continue;
        }
      } else if (data[i] == 29) //GS
      {
        offset = i + 1;
        if (data.length - offset <= 0) {
          writeBytes(outStream, new byte[] { data[i] });
          i = offset;
          continue;
        }
        switch (data[offset])
        {
          case '!': // 字符放大
            Log.d("ESCPrinterImpl", "1D 21, i:" + (i + 2));
            if (hasSurplusData(length, i + 2, 1)) {
              executor.setCharacterSize(data[(i + 2)]);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;

          case '(': // 二维码
            // GS ( as the last two bytes is parked for the next call.
            if (i + 2 >= length) {
              writeBytes(outStream, new byte[] { data[i], data[offset] });
              i = offset;
              break;
            }
            if (data[(i + 2)] == 107) {
              // Assumed layout from GS: '(' 'k' pL pH cn fn, then a parameter at i+7; at least
              // seven bytes must follow GS before fn at i+6 is read.
              if (hasSurplusData(length, offset, 7))
              {
                Log.d("ESCPrinterImpl", "qrcode");
                byte byte2 = data[(i + 6)];
                if (byte2 == 67) {
                  i += 7;
                  byte byte3 = data[i];
                  // Module size 1..16 maps to n*24 (for example 4 gives 96); any other value falls
                  // back to 3.
                  if ((byte3 >= 1) && (byte3 <= 16)) {
                    len = byte3 * 24;
                  }
                  else
                  {
                    len = 3;
                  }
                  executor.addQrWidth(len);
                  break;
                } else if (byte2 == 69) {
                  i += 7;
                  // The level arrives as an ASCII digit, so '1' (49) becomes 1.
                  byte byte3 = (byte) (data[i] - 48);
                  executor.addQrLevel(byte3);
                  break;
                } else if (byte2 == 80) {
                  // pL + pH*256 counts cn, fn, m and the content, so the content is len - 3 bytes
                  // starting at i+8; pL 0x0B gives 8 content bytes.
                  len = (data[(i + 3)] & 0xFF) + (data[(i + 4)] & 0xFF) * 256;
                  int contentLen = len - 3;
                  if ((contentLen >= 0) && hasSurplusData(length, i + 8, contentLen)) {
                    byte[] tmp = new byte[contentLen];
                    System.arraycopy(data, i + 8, tmp, 0, tmp.length);
                    Log.d("ESCPrinterImpl", ISOUtils.hexString(tmp));
                    len += 3;
                    // offset moves to the last byte of the command (i+15 in the example), so i =
                    // offset below resumes at the byte after the content.
                    offset += len;
                    executor.addQrcodeData(tmp);
                  }
                  else
                  {
                    // Incomplete store command: the tail from GS is kept both in cache and in
                    // outStream.
                    remainLen = length - i;
                    cache = new byte[remainLen];
                    System.arraycopy(data, i, cache, 0, cache.length);
                    writeBytes(outStream, cache);
                  }
                } else if (byte2 == 81) {
                  Log.d("ESCPrinterImpl", "Print qrcode");
                  // The stored QR data is turned into an element and collected; it reaches the
                  // printer with the final printScript of this call.
                  i += 7;
                  Log.d("ESCPrinterImpl", ISOUtils.hexString(PrinterSession.getInstance().getQrcodeData()));
                  QrcodeElement qrcodeEle = new QrcodeElement();
                  elements.add(qrcodeEle);
                  printAll();
                  break;
                }
              }
              else
              {
                remainLen = length - i;
                temp = new byte[remainLen];
                System.arraycopy(data, i, temp, 0, temp.length);
                writeBytes(outStream, temp);
              }
              // Reached for the store function, unknown functions and short headers, resuming just
              // after the '(' byte or after the stored content.
              i = offset;
              break;
            }
            // GS ( followed by anything other than 'k' treats the '(' as text.
            tmpText.put(data[offset]);
            tmpTextLen += 1;
            i = offset;
            continue;

          case 'B':
            if (hasSurplusData(length, i + 2, 1)) {
              executor.setReversedMode(data[(i + 2)]);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;

          case 'H': // HRI字符打印位置
            if (hasSurplusData(length, i + 2, 1)) {
              executor.setHRICharacterPosition(data[(i + 2)]);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;

          case 'L': // 设置左边距
            if (hasSurplusData(length, i + 2, 2)) {
              byte byte1 = data[(i + 2)];
              byte byte2 = data[(i + 3)];
              executor.setMarginLeft(byte1 & 0xFF, byte2 & 0xFF);
              i += 3;
            } else {
              remainLen = length - (i + 1);
              temp = new byte[remainLen];
              System.arraycopy(data, i + 1, temp, 0, temp.length);
              writeBytes(outStream, temp);
              i += 2;
            }
            break;

          case 'P': // 水平和垂直移动单元设置
            if (hasSurplusData(length, i + 2, 2)) {
              byte b1 = data[(i + 2)];
              byte b2 = data[(i + 3)];
              executor.setVerAndHorMotionUint(b1 & 0xFF, b2 & 0xFF);
              i += 3;
            } else {
              remainLen = length - (i + 1);
              temp = new byte[remainLen];
              System.arraycopy(data, i + 1, temp, 0, temp.length);
              writeBytes(outStream, temp);
              i += 2;
            }
            break;

          case 'W': // 设置打印区域宽度
            if (hasSurplusData(length, i + 2, 2)) {
              byte b1 = data[(i + 2)];
              byte b2 = data[(i + 3)];
              len = (b1 & 0xFF) + 256 * (b2 & 0xFF);
              executor.setPrintingAreaWidth(len);
              i += 3;
            } else {
              remainLen = length - (i + 1);
              temp = new byte[remainLen];
              System.arraycopy(data, i + 1, temp, 0, temp.length);
              writeBytes(outStream, temp);
              i += 2;
            }
            break;

          case 'f': // HRI字符字体选择
            if (hasSurplusData(length, i + 2, 1)) {
              executor.setHriCharacterFont(data[(i + 2)]);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;

          case 'h': // 条形码高度
            if (hasSurplusData(length, i + 2, 1)) {
              int height = data[(i + 2)] & 0xFF;
              executor.setBarcodeHeight(height);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;

          case 'v': // 打印光栅位图
            // GS v 0 m xL xH yL yH then data; at least six bytes must follow 'v' and the first
            // must be '0' (48), otherwise 'v' is treated as text.
            if ((length - (i + 2) >= 6) && (data[(i + 2)] == 48))
            {// 校验数据长度，if(数据不够){缓存数据，继续接收新数据，然后回到if处继续再判断}
              byte b1 = data[(i + 3)];
              byte b2 = data[(i + 4)];
              byte b3 = data[(i + 5)];
              byte b4 = data[(i + 6)];
              byte b5 = data[(i + 7)];
              // Size is bytes-per-row times rows, computed in long and capped at
              // Integer.MAX_VALUE; xL 48 and yL 100 give 4800 bytes, an image 384 pixels wide and
              // 100 high.
              long rasterSize = (long) ((b2 & 0xFF) + (b3 & 0xFF) * 256) * ((b4 & 0xFF) + (b5 & 0xFF) * 256);
              int dataSize = (int) Math.min(rasterSize, Integer.MAX_VALUE);
              remainLen = data.length - (i + 7);
              // Too little raster data: the tail from GS, followed by whatever outStream still
              // holds, is parked and exec returns at once, so printScript is not called on this
              // path.
              if (dataSize > remainLen - 1) { // 置为缓存状态，继续接收data，再重新处理指令
                temp = new byte[outStream.size() + remainLen + 7];
                System.arraycopy(data, i, temp, 0, remainLen + 7);
                System.arraycopy(outStream.toByteArray(), 0, temp, remainLen + 7, outStream.size());
                outStream.reset();
                try {
                  outStream.write(temp);
                  return;
                }
                catch (IOException e) {
                  e.printStackTrace();
                  return;
                }
              }
              if ((outStream.size() > 0) && (dataSize == outStream.size() + remainLen - 1))
              {// 置为缓存状态，并拼接以前缓存的数据，回到本次指令开始处再重新判断
                len = remainLen - 1 + outStream.size();
                temp = new byte[len];
                System.arraycopy(data, i, temp, 0, remainLen + 7);
                System.arraycopy(outStream.toByteArray(), 0, temp, remainLen + 7, outStream.size());
                data = Arrays.copyOfRange(temp, 0, len);
                outStream.reset();
                isCommand = true;
                i = -1;
                continue;
              }
              // Raster bytes start at i+8, after the eight header bytes.
              temp = new byte[dataSize];
              System.arraycopy(data, i + 8, temp, 0, temp.length);
              int imageWidth = ((b2 & 0xFF) + (b3 & 0xFF) * 256) * 8;
              int imageHeight = (b4 & 0xFF) + (b5 & 0xFF) * 256;
              executor.setBitmapParameters(b1, imageWidth, imageHeight, temp);
              BitmapElement bmpEle = new BitmapElement();
              elements.add(bmpEle);
              printAll();
              // The increment then lands on the first byte after the raster data; the image is
              // sent by the final printScript.
              i += 7 + dataSize;
              break;
            }
            tmpText.put(data[offset]);
            tmpTextLen += 1;
            i = offset;
            continue;

          case 'w': // 条形码宽度设置
            if (hasSurplusData(length, i + 2, 1)) {
              executor.setBarcodeWidth(data[(i + 2)] & 0xFF);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;

          case 'V': // 切纸
            if (!hasSurplusData(length, i + 2, 1)) {
              writeBytes(outStream, new byte[] { data[i], data[offset] });
              i = offset;
              break;
            }
            // If the cut parameter is not the last byte, the byte after it is also skipped, unless
            // it is tab, ESC, FS, GS or DLE, which start the next command.
            if (offset != data.length - 2) {
              // 参数后的字节不是命令时，一并作为参数跳过
              remainLen = i + 3;
              byte cutMode = data[remainLen];
              if ((cutMode != 9) && (cutMode != 27) && (cutMode != 28) && (cutMode != 29) && (cutMode != 16)) {
                i = remainLen;
              } else {
                i += 2;
              }
            } else {
              i += 2;
            }
            // Behaviour depends on the device model string: one model appends a feed-and-cut
            // script line, sent by the next printScript; the others print pending elements and
            // call NDK_PrnFeedByPixel with 4 or 3.
            String model = Build.MODEL;
            if ("CPOS X5".equals(model)) {
              byte currentByte = data[i];
              String cutScript = String.format("*feedline p:200\n*cut\n");
              script.append(cutScript);
            } else if ("X800".equals(model)) {
              printAll();
              ESCJNI.getInstance().NDK_PrnFeedByPixel(4);
            } else {
              printAll();
              ESCJNI.getInstance().NDK_PrnFeedByPixel(3);
            }
            break;

          case 'k': // 打印条形码
            remainLen = i + 2;
            if (hasSurplusData(length, remainLen, 1)) {
              byte type = data[remainLen];
              Log.d("ESCPrinterImpl", String.valueOf(type));
              // Types 0..6 take NUL-terminated data starting at i+3; len counts the data plus one.
              // Example: GS k 4 'A' 'B' 'C' 00 gives len 4 and three data bytes. Without a NUL,
              // every byte to the end is used.
              if ((type >= 0) && (type <= 6)) {
                i += 3;
                len = 1;
                while (i < data.length) {
                  if (data[i] == 0) {
                    Log.d("ESCPrinterImpl", String.valueOf(i));
                    break;
                  }
                  i++;
                  len++;
                }
              } else if ((type >= 65) && (type <= 73)) {
                // Types 65..73 carry a length byte n at i+3 and n data bytes from i+4; if n itself
                // is missing, everything from GS is parked and the loop ends.
                remainLen = i + 3;
                if (remainLen >= length) {
                  writeBytes(outStream, Arrays.copyOfRange(data, i, length));
                  i = length;
                  break;
                }
                len = data[remainLen] & 0xFF;
              } else {
                // Other types collect no data and print nothing; only the type byte is skipped.
                len = 0;
              }

              // For length-prefixed types, the check starts past the n byte so the full n data
              // bytes are required.
              if (hasSurplusData(length, remainLen + (((type >= 65) && (type <= 73)) ? 1 : 0), len)) {
                byte[] tmp;
                if ((type >= 0) && (type <= 6)) {
                  tmp = new byte[len - 1];
                }
                else if ((type >= 65) && (type <= 73)) {
                  tmp = new byte[len];
                }
                else {
                  tmp = null;
                }
                remainLen++;
                if (tmp != null) {
                  System.arraycopy(data, remainLen, tmp, 0, tmp.length);
                  executor.setBarcodeDataAndPrint(type, tmp);
                  BarcodeElement barEle = new BarcodeElement();
                  elements.add(barEle);
                  printAll();
                }
              } else {
                // Incomplete length-prefixed barcode: the four header bytes GS k m n plus the
                // available data are rebuilt and parked in outStream.
                offset = length - remainLen;
                temp = new byte[offset];
                System.arraycopy(data, remainLen + 1, temp, 0, offset - 1);
                byte[] tmp7;
                if ((type >= 65) && (type <= 73)) {
                  tmp7 = new byte[offset + 3];
                  byte[] tmp8 = { data[(remainLen - 3)], data[(remainLen - 2)], data[(remainLen - 1)], data[remainLen] };
                  System.arraycopy(tmp8, 0, tmp7, 0, 4);
                  System.arraycopy(temp, 0, tmp7, 4, offset - 1);
                } else {
                  tmp7 = null;
                }
                writeBytes(outStream, tmp7);
              }
              // i ends on the NUL or on the last data byte (i+3+n for the length-prefixed form),
              // so the increment moves past the barcode.
              i = remainLen + len - 1;
              Log.d("ESCPrinterImpl", "iii:" + i);
              break;
            }
            // GS k as the last two bytes is parked for the next call.
            writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            i += 2;
            break;

          default:
            // 未识别的命令：GS后的字节按文本处理
            tmpText.put(data[offset]);
            tmpTextLen += 1;
            i = offset;
            continue;
        }
      } else if (data[i] == 16) {
        // DLE commands need two bytes after DLE; for DLE EOT n, n selects which reply byte is
        // queued.
        if (hasSurplusData(length, i + 1, 2))
        {
          switch (data[(i + 1)])
          {
            case 4:
              i += 2;
              int printerStatus = executor.getPrinterStatus();
              Log.d("ESCPrinterImpl", "printer status:" + printerStatus);
              byte b2 = data[i];
              // Reply mapping from n and the executor status: n 1 gives 22; n 2 gives 50 for
              // status 2, else 18; n 3 gives 82 for status 3 or 4, else 18; n 4 gives 126 for
              // status 2, else 18; any other n gives 22.
              switch (b2) {
                case 1:
                  writeBytes(outStreamStatus, new byte[] { 22 });
                  break;
                case 2:
                  if (printerStatus == 2)
                  {
                    writeBytes(outStreamStatus, new byte[] { 50 });
                  }
                  else {
                    writeBytes(outStreamStatus, new byte[] { 18 });
                  }
                  break;
                case 3:
                  if ((printerStatus == 3) || (printerStatus == 4))
                  {
                    writeBytes(outStreamStatus, new byte[] { 82 });
                  }
                  else {
                    writeBytes(outStreamStatus, new byte[] { 18 });
                  }
                  break;
                case 4:
                  if (printerStatus == 2) {
                    writeBytes(outStreamStatus, new byte[] { 126 });
                  } else {
                    writeBytes(outStreamStatus, new byte[] { 18 });
                  }
                  break;
                default:
                  writeBytes(outStreamStatus, new byte[] { 22 });
                  break;
              }

              break;
            default:
              // For a DLE with any second byte other than 4, that second byte is written to
              // outStream and the loop resumes two bytes later.
              writeBytes(outStream, new byte[] { data[(i + 1)] });
              ++i;
              break;
          }
        }
        else
        {
          remainLen = length - i;
          temp = new byte[remainLen];
          System.arraycopy(data, i, temp, 0, temp.length);
          writeBytes(outStream, temp);
          ++i;
        }
      }
      else if (data[i] == 28)
      {
        offset = i + 1;
        if (data.length - offset <= 0) {
          writeBytes(outStream, new byte[] { data[i] });
          i = offset;
          continue;
        }
        switch (data[offset]) {
          case '&':
            // FS & calls no executor method; the byte after '&' is also skipped.
            if (!hasSurplusData(length, i + 2, 1)) {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;
          case '.':
            // FS . takes no parameter, so only the command byte is skipped.
            executor.setChineseCharacterUnSelected();
            i = offset;
            break;
          case '-':
            if (hasSurplusData(length, i + 2, 1)) {
              executor.setChineseCharacterUnderline(data[(i + 2)]);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;
          case '!':
            if (hasSurplusData(length, i + 2, 1)) {
              executor.setChineseCharacterMode(data[(i + 2)] & 0xFF);
            }
            else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;
          case 'S':
            if (hasSurplusData(length, i + 2, 2)) {
              byte byte1 = data[(i + 2)];
              byte byte2 = data[(i + 3)];
              executor.setChineseCharacterMargin(byte1 & 0xFF, byte2 & 0xFF);
              i += 3;
            } else {
              remainLen = length - i;
              temp = new byte[remainLen];
              System.arraycopy(data, i, temp, 0, temp.length);
              writeBytes(outStream, temp);
              i += 2;
            }
            break;
          case 'W':
            if (hasSurplusData(length, i + 2, 1)) {
              executor.setChineseCharacterDoubleWidthOrHeight(data[(i + 2)]);
            } else {
              writeBytes(outStream, new byte[] { data[i], data[(i + 1)] });
            }
            i += 2;
            break;
          default:
            // 未识别的命令：FS后的字节按文本处理
            tmpText.put(data[offset]);
            tmpTextLen += 1;
            i = offset;
            continue;
        }
      }
      else if (data[i] == 10) {// 换行符
        // A line feed closes the last tab column when no columns remain: its bytes are emitted as
        // column 0, and tab sequencing restarts for the next line.
        if (horIndex == 0) {
          if (horTabBytesCount != 0)
          {
            byte[] tmp = new byte[horTabBytesCount];
            System.arraycopy(horData.toByteArray(), 0, tmp, 0, horTabBytesCount);

            executor.setHorTab(tmp, flag++, 0);
            horFlag = false;
            TextElement textEle = new TextElement();
            elements.add(textEle);
            horData.reset();
            horTabBytesCount = 0;
            horIndex = 0;

            flag = 1;
            tabSetCount = 0;
          }
        }

        // Pending text is emitted with the same-line flag set around it, then the absolute
        // positions are reset for the next line.
        if (tmpTextLen != 0) {
          byte[] tmp = new byte[tmpTextLen];
          System.arraycopy(tmpText.array(), 0, tmp, 0, tmpTextLen);
          executor.setSameLine(true);
          Log.d("ESCPrinterImpl", "textData:" + ISOUtils.hexString(tmp));
          executor.addText(tmp);
          TextElement textEle = new TextElement();
          elements.add(textEle);
          executor.setSameLine(false);
          absoluteOffsetCount = 0;
          sameLineOffset = 0;
          absoluteOffsets = new int[32];
          lastDataLen = 0;
        }

        // Every line feed collects elements, even with no pending text; the printer receives them
        // at the final printScript.
        printAll();
      }
      else {
        len = length - i;
        if (len == 0) {// 特殊情况
          return;
        }
        // Plain text outside a tab column is buffered both in tmpText and in sameLineOutStream.
        if (!horFlag) {
          Log.d("ESCPrinterImpl", "put data to dataForPrint:" + data[i] + "  dataLength:" + tmpTextLen);
          Log.d("ESCPrinterImpl", "isCommand:" + isCommand + " lastDataLen:" + lastDataLen);
          if (isCommand == true)
          {
            // Text followed by a command and then more text: the earlier run is placed at the next
            // recorded absolute position. For "A" ESC $ pos "B", "A" is drawn at
            // absoluteOffsets[0], the position from that ESC $.
            if (lastDataLen > 0)
            {
              Log.d("ESCPrinterImpl", "enter here!!!");
              temp = new byte[lastDataLen];
              System.arraycopy(sameLineOutStream.toByteArray(), 0, temp, 0, temp.length);
              executor.setSameLine(true);
              Log.d("ESCPrinterImpl", "sameLineOffset2:" + sameLineOffset + "  " + absoluteOffsetAt(sameLineOffset) + "  text:" + new String(temp));
              executor.setSameLineText(absoluteOffsetAt(sameLineOffset), temp);
              sameLineOffset++;
              sameLineOutStream.reset();

              lastDataLen = 0;
              tmpTextLen = 0;
              ((Buffer) tmpText).clear();
            }
            isCommand = false;
          }

          tmpText.put(data[i]);
          sameLineOutStream.write(data[i]);
          lastDataLen = (++tmpTextLen);
          // On the last input byte, the pending text is also parked in outStream, so the next call
          // parses it again in front of its own data.
          if (len == 1)
          {
            writeBytes(outStream, Arrays.copyOf(tmpText.array(), tmpTextLen));
            writeBytes(sameLineOutStream, tmpText.array());
            lastDataLen = tmpTextLen;
            ((Buffer) tmpText).clear();
          }
          continue;
        }
        // Inside a tab run, bytes build up the current column until the next tab or line feed
        // emits it.
        if (horIndex >= 0)
        {
          Log.d("ESCPrinterImpl", "put data into horData");
          horData.write(data[i]);
          horTabBytesCount += 1;
          Log.d("ESCPrinterImpl", ISOUtils.hexString(horData.toByteArray()));
        }
        continue;
      }

      // Reached only after a command was handled; text and default branches use continue and skip
      // it.
      isCommand = true;
    }
    // Sends everything collected by printAll during this call, then clears the script buffer.
    printScript(script.toString());
  }

  /**
   * Index of the next absolute position to use for a same-line text run; reset along with the
   * position list.
   */
  public int sameLineOffset;
  /**
   * Set when ESC D defines exactly one stop; the next emitted column then uses index 1 and the
   * flag is cleared.
   */
  public boolean singleTabStop;
  /**
   * Length of the text run held in sameLineOutStream; a positive value marks a run waiting to be
   * placed once a command interrupts it.
   */
  public int lastDataLen;

  /**
   * 获取打印机状态
   *
   * @param dataLen 读取的状态字节数，超过缓存长度时按缓存长度读取
   * @return 指定个数的打印机状态<br>
   * @throws ESCPrinterException 缓存中没有状态码时触发异常code:-1
   */
  @Override
  public byte[] getData(int dataLen)
          throws ESCPrinterException
  {
    byte[] data = null;
    // Code -1 when nothing is queued, meaning no DLE EOT has been processed since the queue was
    // last drained.
    if (outStreamStatus.size() == 0) {
      throw new ESCPrinterException(-1, "No status code in cache, please call command(10 04) before this method.");
    }
    // Requests larger than the queue are clamped to it; a negative request makes the array
    // allocation below throw NegativeArraySizeException.
    dataLen = dataLen > outStreamStatus.toByteArray().length ? outStreamStatus.toByteArray().length : dataLen;

    data = new byte[dataLen];
    System.arraycopy(outStreamStatus.toByteArray(), 0, data, 0, dataLen);
    // The unread bytes are written back, so replies come out in order across calls; example: queue
    // {22, 18} and getData(1) returns {22} and leaves {18}.
    byte[] tmp = new byte[outStreamStatus.toByteArray().length - dataLen];
    System.arraycopy(outStreamStatus.toByteArray(), dataLen, tmp, 0, tmp.length);
    outStreamStatus.reset();
    try {
      outStreamStatus.write(tmp);
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    return data;
  }

  @Override
  public void setCustomFont(String path)
          throws ESCPrinterException
  {
    PrinterSession.getInstance().setCustomFont(path);
  }

  /**
   * Returns a new array with origin's bytes followed by cmd's; an empty or null origin yields a
   * plain copy of cmd.
   */
  public final byte[] concat(byte[] origin, byte[] cmd) {
    byte[] out = null;
    if ((origin != null) && (origin.length != 0)) {
      Log.d("ESCPrinterImpl", "enter concat 1");
      Log.d("ESCPrinterImpl", "cache length to concat:" + origin.length);

      byte[] copyOriginal = new byte[origin.length];
      System.arraycopy(origin, 0, copyOriginal, 0, origin.length);
      Log.d("ESCPrinterImpl", "copyOrigiginal:" + ISOUtils.hexString(copyOriginal));

      out = new byte[copyOriginal.length + cmd.length];
      System.arraycopy(copyOriginal, 0, out, 0, copyOriginal.length);
      System.arraycopy(cmd, 0, out, copyOriginal.length, cmd.length);
      Log.d("ESCPrinterImpl", "concat 1 data: " + ISOUtils.hexString(out));
    }
    else {
      Log.d("ESCPrinterImpl", "enter concat 2");

      Log.d("ESCPrinterImpl", "data length:" + cmd.length);

      out = new byte[cmd.length];
      System.arraycopy(cmd, 0, out, 0, cmd.length);
    }
    return out;
  }

  // 判断剩余数据是否足够，同时清空缓存数据
  public final boolean hasSurplusData(int dataLen, int start, int len) {
    // Every length check also empties the carry-over buffer, so bytes parked earlier in a call
    // survive only if no later command check runs before the call ends.
    outStream.reset();
    return dataLen - start >= len;
  }

  public final void writeBytes(ByteArrayOutputStream stream, byte[] data) {
    try {
      // The catch is there because OutputStream.write(byte[]) declares IOException; the error is
      // only printed and the data is dropped.
      stream.write(data);
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  private int absoluteOffsetAt(int index) {
    // Indexes outside the array give position 0 instead of throwing.
    return (index >= 0) && (index < absoluteOffsets.length) ? absoluteOffsets[index] : 0;
  }

  /**
   * @param key true为命令状态,false为非命令状态，默认为非命令状态
   */
  public final void setCommandFlag(boolean key) {
    // Stored as the strings "true" and "false", because exec compares the map entry with equals.
    if (key)
      params.put("isCommand", "true");
    else
      params.put("isCommand", "false");
  }

  public final void printScript(String script){
    // The script is sent as UTF-8 bytes with its byte length; an empty script sends nothing.
    if(!script.isEmpty()){
      TTFPrint.a().PrintScipt(script.getBytes(StandardCharsets.UTF_8),script.getBytes(StandardCharsets.UTF_8).length,1);
    }
    // The field is replaced even when nothing was sent, so a call with an empty string still drops
    // any collected script.
    this.script=new StringBuilder();
  }
}
