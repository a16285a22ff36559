package bridge.ui;

/** The layouts of the bridge view bindings (app.ui.binding), by the names the bindings use. */
public final class Layouts {
  private Layouts() {
  }

  public static final int action_card = R.layout.action_card;
  public static final int author = R.layout.author;
  public static final int card_photo = R.layout.card_photo;
  public static final int collapsingList = R.layout.collapsing_list;
  public static final int content = R.layout.content;
  public static final int detail_header = R.layout.detail_header;
  public static final int details = R.layout.details;
  public static final int fragmentHost = R.layout.fragment_host;
  public static final int frame = R.layout.frame;
  public static final int image_text = R.layout.image_text;
  public static final int include_list = R.layout.include_list;
  public static final int infoCard = R.layout.info_card;
  public static final int listFooter = R.layout.list_footer;
  public static final int listHeader = R.layout.list_header;
  public static final int mediaCard = R.layout.media_card;
  public static final int pager = R.layout.pager;
  public static final int profile = R.layout.profile;
  public static final int progressCard = R.layout.progress_card;
  public static final int recycler_list = R.layout.recycler_list;
  public static final int section = R.layout.section;
  public static final int spaced_item = R.layout.spaced_item;
  public static final int statusCard = R.layout.status_card;
  public static final int webPage = R.layout.web_page_panel;
  public static final int web_page = R.layout.web_page;
}
