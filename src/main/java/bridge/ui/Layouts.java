/*
 * Each field copies an R.layout value so the Java binding code can refer to it by the binding's
 * name. The names often differ from the layout files, and camelCase and snake_case names are
 * mixed. Check the right side before editing or renaming a layout, because the binding inflates
 * whatever file is named there.
 */
package bridge.ui;

/** The layouts of the bridge view bindings (app.ui.binding), by the names the bindings use. */
public final class Layouts {
  /**
   * No instances; only the static fields are used.
   */
  private Layouts() {
  }

  public static final int action_card = R.layout.action_card;
  public static final int author = R.layout.author;
  public static final int bridgeArticle = R.layout.bridge_article;
  /**
   * button maps to button_block; there is no layout named button.
   */
  public static final int button = R.layout.button_block;
  public static final int card_photo = R.layout.card_photo;
  public static final int collapsingList = R.layout.collapsing_list;
  public static final int collectionHeader = R.layout.collection_header;
  public static final int content = R.layout.content;
  public static final int contentBlock = R.layout.content_block;
  public static final int detail_header = R.layout.detail_header;
  public static final int details = R.layout.details;
  public static final int fragmentHost = R.layout.fragment_host;
  public static final int fragmentPoll = R.layout.fragment_poll;
  public static final int frame = R.layout.frame;
  public static final int imageBlock = R.layout.image_block;
  public static final int image_text = R.layout.image_text;
  public static final int include_list = R.layout.include_list;
  public static final int infoCard = R.layout.info_card;
  public static final int listFooter = R.layout.list_footer;
  public static final int listHeader = R.layout.list_header;
  public static final int mediaCard = R.layout.media_card;
  public static final int pager = R.layout.pager;
  /**
   * The poll fields (pollBlock through pollTitle) each name a separate file; a block, its carousel
   * and its items are inflated from different layouts.
   */
  public static final int pollBlock = R.layout.poll_block;
  public static final int pollCarousel = R.layout.poll_carousel;
  public static final int pollHorizontalItem = R.layout.poll_horizontal_item;
  public static final int pollItem = R.layout.poll_item;
  public static final int pollTitle = R.layout.poll_title;
  public static final int profile = R.layout.profile;
  public static final int progressCard = R.layout.progress_card;
  public static final int recycler_list = R.layout.recycler_list;
  public static final int section = R.layout.section;
  public static final int socialHandle = R.layout.social_handle;
  public static final int spaced_item = R.layout.spaced_item;
  public static final int sponsorItem = R.layout.sponsor_item;
  public static final int statusCard = R.layout.status_card;
  public static final int successItem = R.layout.success_item;
  /**
   * webPage and web_page are two different layouts, web_page_panel and web_page. Swapping the two
   * names inflates the other view.
   */
  public static final int webPage = R.layout.web_page_panel;
  public static final int web_page = R.layout.web_page;
}
