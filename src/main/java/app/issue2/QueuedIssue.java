/*
 * Models an issue whose files live in queue and issues folders under a base directory.
 * Construction sets the starting flags and records which part files are valid. It then parses the
 * issue's queue XML with Android SAX, where listeners on each element fill fields and the Page
 * elements give issueNumber. After a successful parse it sets supplementType to 1 and a fixed set
 * of boolean flags to true. The PDF, pages and layout paths are built from issueId, and fetchPages
 * loads the layout on the io scheduler.
 */
package app.issue2;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import app.access.Ref;
import app.issue.IssueLayout;
import io.reactivex.Single;
import logging.Log2;
import app.auth.FieldTextBinder;
import app.auth.IntValueSetter;
import app.auth.TextBinder;
import app.auth.TextElementHandler;
import app.auth.TextElementSetter;
import app.auth.TextFieldSetter;
import app.auth.TextSetter;
import app.auth.TextValueSetter;
import app.auth.UnlimitedFlagSetter;
import app.auth.ValueTextSetter;
import app.auth.WhitespaceTextListener;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.xml.sax.SAXException;

public final class QueuedIssue extends Issue {
  /** Number of the queued issue; names its queue file and its folder under issues/. */
  public long issueId;

  /**
   * Starting flags of a queued issue: bit 0x40, the bit isArchivedOrDownloadable accepts, since
   * the issue's files come with the queue rather than from a download.
   */
  public static final int FLAG_CUSTOM = 0x40;

  /**
   * Sets the bit of each part file that is valid on disk (thumbnail 4, layout 8, pages 0x10,
   * zooms 0x20 or PDF 0x80 by PDF support, small pages 0x800); updateFlags then adds FULLY_LOADED
   * when the issue is complete.
   */
  public final void refreshState() {
    // This method only ORs bits into the current flags and clears none itself.
    int state = getFlags();
    if (hasValidThumbnail()) state |= 4;
    if (hasValidLayout()) state |= 8;
    if (hasValidPages()) state |= 0x10;
    // Only one of the PDF and zoom checks runs, chosen by PDF support, so with PDF support the
    // zooms are never checked.
    if (ep.odyssey.PdfDocument.isPDFSupported()) {
      if (hasValidPdf()) state |= 0x80;
    } else if (hasValidZooms()) {
      state |= 0x20;
    }
    if (hasValidSmallPages()) state |= 0x800;
    this.flags.set(state);
    updateFlags();
  }

  @Override
  public final File getPdfFile() {
    // For issue 42 this is <baseDir>/issues/42/42.pdn.
    return new File(this.getBaseDir(true), "issues/" + this.issueId + "/" + this.issueId + ".pdn");
  }

  @Override
  public final File getPagesFile() {
    return new File(this.getBaseDir(true), "issues/" + this.issueId + "/pages");
  }

  @Override
  public final File getLayoutFile() {
    return new File(this.getBaseDir(true), "issues/" + this.issueId + "/layout");
  }

  @Override
  public final Single<IssueLayout> fetchPages(boolean force) {
    // Loading happens on subscription, and force reloads even when a layout is cached.
    return Single.fromCallable(new IssuesLoadCallable(this, force)).subscribeOn(Schedulers.io());
  }

  public QueuedIssue(String basePath, long issueId) {
    super();
    this.cacheDir = new File(basePath);
    this.issueId = issueId;
    // Starting from FLAG_CUSTOM alone, refreshState then adds the bits of the valid part files.
    this.flags.set(FLAG_CUSTOM);
    this.refreshState();
    // For issue 42 the queue file is <baseDir>/queue/42.xml.
    File file = new File(this.getBaseDir(true), "queue/" + this.issueId + ".xml");

    // The stream is closed whether or not parsing succeeds. A missing file or malformed XML is
    // logged, and the issue then keeps only the flags set above and none of the assignments below.
    try (FileInputStream stream = new FileInputStream(file)) {
      // The root name must match the document's root, which is "m" followed by the id, for example
      // m42.
      RootElement element = new RootElement("m" + this.issueId);
      element.getChild("issue-id").setEndTextElementListener(new TextBinder(this, 3));
      element.getChild("title").setEndTextElementListener(new TextElementSetter(this, 1));
      element.getChild("enable-smart").setEndTextElementListener(new TextValueSetter(this, 2));
      element.getChild("parent-name").setEndTextElementListener(new TextSetter(this, 2));
      element.getChild("country").setEndTextElementListener(new WhitespaceTextListener(this, 1));
      element.getChild("language").setEndTextElementListener(new FieldTextBinder(this, 1));
      element.getChild("smartflow-disabled").setEndTextElementListener(new ValueTextSetter(this, 1));
      element.getChild("Certificate").setEndTextElementListener(new TextFieldSetter(this, 1));
      element.getChild("EncryptionType").setEndTextElementListener(new IntValueSetter(this, 1));
      // IsRightToLeft and Pages sit under DocumentInfo, so they are registered on that child
      // rather than on the root.
      Element child = element.getChild("DocumentInfo");
      child.getChild("IsRightToLeft").setEndTextElementListener(new UnlimitedFlagSetter(this, 1));
      // Filled while parsing the Page elements of the document
      Ref pageCount = new Ref<>(Integer.valueOf(0));
      child.getChild("Pages").getChild("Page").setEndTextElementListener(new TextElementHandler(pageCount, 2));
      // Parsing is synchronous, so every listener has run when this returns.
      Xml.parse(stream, Xml.Encoding.UTF_8, element.getContentHandler());

      // issueNumber takes whatever pageCount holds after parsing, which stays 0 when no Page
      // element updates it.
      this.issueNumber = (Integer) pageCount.value;

      // supplementType 1 and the true flags below are the same for every queued issue that parses.
      this.supplementType = 1;

      this.subscribed = true;

      this.bookmarked = true;

      this.marked = true;

      this.readOnly = true;

      this.autoDownload = true;

      this.purchased = true;

      this.cacheEnabled = true;

      this.articlesLoaded = true;

      this.visible = true;

      this.pinned = true;

      this.favorite = true;

      this.offline = true;

      this.selected = true;

      this.shared = true;

      this.locked = true;

      this.freeIssue = true;

      this.hideReactions = true;
    } catch (SAXException | IOException e) {
      Log2.error(e);
    }
  }
}
