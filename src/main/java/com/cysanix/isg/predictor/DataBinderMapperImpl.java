/*
 * Maps Android layout resource ids and root-view tags to the binding classes that wrap those
 * layouts, for the androidx data binding library. A static SparseIntArray turns each resource id
 * into a small local constant. getDataBinder switches on that constant, checks the root view's tag
 * string, and then builds the matching binding from the given component and view. getLayoutId goes
 * the other way, from a tag string back to a resource id, and convertBrIdToString turns
 * binding-variable ids into their names. Each lookup table is filled once, in a static
 * initializer, when its class is first initialized.
 */
package com.cysanix.isg.predictor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ButtonBindingImpl;
import app.databinding.ConfirmPredictionsBindingImpl;
import app.databinding.CountdownBinding;
import app.databinding.EvreZoBindingImpl;
import app.databinding.FlagItemBindingImpl;
import app.databinding.FragmentContainerBinding;
import app.databinding.HomeStatusBinding;
import app.databinding.JoinLeagueButtonBinding;
import app.databinding.LanguageSelectBindingImpl;
import app.databinding.LeaguePinBinding;
import app.databinding.LeaguePlayersBinding;
import app.databinding.LeagueItemBindingImpl;
import app.databinding.LeaguesMainBinding2;
import app.databinding.LeaguesMainBinding3;
import app.databinding.LeaguesMainContentBinding;
import app.databinding.LoginLeagueBinding;
import app.databinding.MainBinding;
import app.databinding.MainResultBindingImpl;
import app.databinding.MediaItemBindingImpl;
import app.databinding.MediaItemBindingImpl2;
import app.databinding.OnBoardingBinding;
import app.databinding.PlayMainBinding;
import app.databinding.PlayMainBindingImpl;
import app.databinding.PlayerItemBinding2;
import app.databinding.PredictionButtonBinding;
import app.databinding.PredictionCardBindingImpl;
import app.databinding.PredictionDriverBinding;
import app.databinding.PredictionItemBinding2;
import app.databinding.PredictionItemBindingImpl;
import app.databinding.PredictionsBindingImpl;
import app.databinding.QuestionBinding;
import app.databinding.QuestionCardBinding;
import app.databinding.QuestionItemBinding;
import app.databinding.QuestionPredictionBinding;
import app.databinding.QuestionsPagerBinding;
import app.databinding.RaceResultBindingImpl;
import app.databinding.RecyclerBindingImpl;
import app.databinding.ResultsMainContentBinding;
import app.databinding.ResultsRaceBindingImpl;
import app.databinding.ScrollViewBindingImpl;
import app.databinding.ShareLeagueBindingImpl;
import app.databinding.SummaryAnswerBinding;
import app.databinding.SummaryAnswerLongBinding;
import app.databinding.TextItemBinding;
import app.databinding.TopBarBinding;
import app.databinding.TourBinding;
import app.databinding.TourSlideBinding;
import app.databinding.WelcomeBinding2;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method here overrides DataBinderMapper. The class keeps no instance state, so any
 * number of instances give identical answers from the shared static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout keys run from 1 to 47 with no gaps. Zero is never used because SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder reads 0 as "not a layout of this mapper". A new
   * layout needs four matching edits: a constant here, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a
   * switch case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYAUTH = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYONBOARDING = 3;

  private static final int LAYOUT_COUNTDOWNVIEW = 4;

  private static final int LAYOUT_FRAGMENTCREATELEAGUE = 5;

  private static final int LAYOUT_FRAGMENTDIALOGCONFIRMPREDICTIONS = 6;

  private static final int LAYOUT_FRAGMENTENDOFSEASON = 7;

  private static final int LAYOUT_FRAGMENTHOME = 8;

  private static final int LAYOUT_FRAGMENTJOINLEAGUESHEET = 9;

  private static final int LAYOUT_FRAGMENTLANGUAGEONBOARDING = 10;

  private static final int LAYOUT_FRAGMENTLANGUAGESETTINGS = 11;

  private static final int LAYOUT_FRAGMENTLEAGUE = 12;

  private static final int LAYOUT_FRAGMENTLEAGUECREATED = 13;

  private static final int LAYOUT_FRAGMENTLEAGUEJOINED = 14;

  private static final int LAYOUT_FRAGMENTLEAGUESMAIN = 15;

  private static final int LAYOUT_FRAGMENTLOGINLEAGUESHEET = 16;

  private static final int LAYOUT_FRAGMENTMULTIPREDICTIONSLIST = 17;

  private static final int LAYOUT_FRAGMENTPLAYMAIN = 18;

  private static final int LAYOUT_FRAGMENTPLAYMAINPRIZESHEET = 19;

  private static final int LAYOUT_FRAGMENTPREDICTIONS = 20;

  private static final int LAYOUT_FRAGMENTQUESTIONS = 21;

  private static final int LAYOUT_FRAGMENTRESULTSMAIN = 22;

  private static final int LAYOUT_FRAGMENTRESULTSRACE = 23;

  private static final int LAYOUT_FRAGMENTSHARELEAGUE = 24;

  private static final int LAYOUT_FRAGMENTSINGLEPREDICTIONBUTTONS = 25;

  private static final int LAYOUT_FRAGMENTSINGLEPREDICTIONGRID = 26;

  private static final int LAYOUT_FRAGMENTSINGLEPREDICTIONLIST = 27;

  private static final int LAYOUT_FRAGMENTTOUR = 28;

  private static final int LAYOUT_FRAGMENTTOURSLIDE = 29;

  private static final int LAYOUT_FRAGMENTWELCOME = 30;

  private static final int LAYOUT_ITEMLANGUAGE = 31;

  private static final int LAYOUT_LAYOUTFLAGITEM = 32;

  private static final int LAYOUT_LAYOUTLEAGUEITEM = 33;

  private static final int LAYOUT_LAYOUTLEAGUEMEMBERITEM = 34;

  private static final int LAYOUT_LAYOUTMULTIPREDICTIONVIEW = 35;

  private static final int LAYOUT_LAYOUTNUMBERSLASHVIEW = 36;

  private static final int LAYOUT_LAYOUTPLAYNEWSVIEW = 37;

  private static final int LAYOUT_LAYOUTPREDICTIONHEADERITEM = 38;

  private static final int LAYOUT_LAYOUTPREDICTIONOPTION = 39;

  private static final int LAYOUT_LAYOUTPREDICTIONOPTIONBUTTON = 40;

  private static final int LAYOUT_LAYOUTPREDICTIONOPTIONITEM = 41;

  private static final int LAYOUT_LAYOUTPREDICTIONOPTIONLONGITEM = 42;

  private static final int LAYOUT_LAYOUTPREDICTIONOPTIONSHORTITEM = 43;

  private static final int LAYOUT_LAYOUTRESULTSITEM = 44;

  private static final int LAYOUT_LAYOUTRESULTSRACEITEM = 45;

  private static final int LAYOUT_LAYOUTSEASONENDNEWSVIEW = 46;

  private static final int LAYOUT_LAYOUTTOPBARVIEW = 47;

  /**
   * Sized for the 47 layouts. Keys are R.layout resource ids, which are large and not contiguous.
   * Values are the compact 1-based constants above, so the switch in getDataBinder works on small
   * ints that are known at compile time.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Each resource id is put exactly once. A second put for the same id would replace the first
    // value, so two local constants can never share one resource id in this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.countdown_view, LAYOUT_COUNTDOWNVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_league, LAYOUT_FRAGMENTCREATELEAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_confirm_predictions, LAYOUT_FRAGMENTDIALOGCONFIRMPREDICTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_of_season, LAYOUT_FRAGMENTENDOFSEASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_join_league_sheet, LAYOUT_FRAGMENTJOINLEAGUESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_onboarding, LAYOUT_FRAGMENTLANGUAGEONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_settings, LAYOUT_FRAGMENTLANGUAGESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_league, LAYOUT_FRAGMENTLEAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_league_created, LAYOUT_FRAGMENTLEAGUECREATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_league_joined, LAYOUT_FRAGMENTLEAGUEJOINED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leagues_main, LAYOUT_FRAGMENTLEAGUESMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_league_sheet, LAYOUT_FRAGMENTLOGINLEAGUESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_predictions_list, LAYOUT_FRAGMENTMULTIPREDICTIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_main, LAYOUT_FRAGMENTPLAYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_main_prize_sheet, LAYOUT_FRAGMENTPLAYMAINPRIZESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_predictions, LAYOUT_FRAGMENTPREDICTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questions, LAYOUT_FRAGMENTQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_results_main, LAYOUT_FRAGMENTRESULTSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_results_race, LAYOUT_FRAGMENTRESULTSRACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_league, LAYOUT_FRAGMENTSHARELEAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_prediction_buttons, LAYOUT_FRAGMENTSINGLEPREDICTIONBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_prediction_grid, LAYOUT_FRAGMENTSINGLEPREDICTIONGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_prediction_list, LAYOUT_FRAGMENTSINGLEPREDICTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tour, LAYOUT_FRAGMENTTOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tour_slide, LAYOUT_FRAGMENTTOURSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_flag_item, LAYOUT_LAYOUTFLAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_league_item, LAYOUT_LAYOUTLEAGUEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_league_member_item, LAYOUT_LAYOUTLEAGUEMEMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_multi_prediction_view, LAYOUT_LAYOUTMULTIPREDICTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_number_slash_view, LAYOUT_LAYOUTNUMBERSLASHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_play_news_view, LAYOUT_LAYOUTPLAYNEWSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_prediction_header_item, LAYOUT_LAYOUTPREDICTIONHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_prediction_option, LAYOUT_LAYOUTPREDICTIONOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_prediction_option_button, LAYOUT_LAYOUTPREDICTIONOPTIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_prediction_option_item, LAYOUT_LAYOUTPREDICTIONOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_prediction_option_long_item, LAYOUT_LAYOUTPREDICTIONOPTIONLONGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_prediction_option_short_item, LAYOUT_LAYOUTPREDICTIONOPTIONSHORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_results_item, LAYOUT_LAYOUTRESULTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_results_race_item, LAYOUT_LAYOUTRESULTSRACEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_season_end_news_view, LAYOUT_LAYOUTSEASONENDNEWSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_bar_view, LAYOUT_LAYOUTTOPBARVIEW);
  }

  /**
   * Returns a one-element list holding a new instance of the base-adapters mapper from the
   * androidx data binding library, which is the only dependency this mapper declares.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single mapper added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for a single inflated root view. The resource id picks the case, and the
   * view's tag, a string made of the layout folder, the layout name and a "_0" suffix, picks the
   * concrete binding class. For example, R.layout.fragment_home maps to 8, the tag
   * "layout/fragment_home_0" matches, and a new HomeStatusBinding is returned. An unknown id
   * returns null, while a known id with a missing or mismatched tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Missing keys yield 0, so an unknown resource id skips the whole block and reaches the final
    // return null without reading the view at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this mapper, so an untagged view
      // is an error only for these 47 layouts.
      final Object tag = view.getTag();
      // A null tag stops here with a RuntimeException before any case runs. As a result, the
      // per-layout IllegalArgumentException below only ever reports a non-null tag that failed to
      // match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares a string literal with equals against the tag, so the match is exact and
      // case-sensitive. A tag of another type, such as an Integer, never matches and falls to that
      // case's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTH: {
          // The binding class comes from this pairing of tag and constructor, not from the
          // layout's name, so activity_auth yields a FragmentContainerBinding. Changing a pairing
          // means changing the matching import as well.
          if ("layout/activity_auth_0".equals(tag)) {
            return new FragmentContainerBinding(component, view);
          }
          // The received tag is appended to the message through string concatenation, which calls
          // its toString, so a non-string tag still shows up in the error text.
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_on_boarding_0".equals(tag)) {
            return new OnBoardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTDOWNVIEW: {
          if ("layout/countdown_view_0".equals(tag)) {
            return new CountdownBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for countdown_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATELEAGUE: {
          if ("layout/fragment_create_league_0".equals(tag)) {
            return new LeaguesMainBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_league is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCONFIRMPREDICTIONS: {
          if ("layout/fragment_dialog_confirm_predictions_0".equals(tag)) {
            return new ConfirmPredictionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_confirm_predictions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENDOFSEASON: {
          if ("layout/fragment_end_of_season_0".equals(tag)) {
            return new EvreZoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_end_of_season is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOINLEAGUESHEET: {
          if ("layout/fragment_join_league_sheet_0".equals(tag)) {
            return new LeaguesMainContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_join_league_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGEONBOARDING: {
          if ("layout/fragment_language_onboarding_0".equals(tag)) {
            return new LanguageSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGESETTINGS: {
          if ("layout/fragment_language_settings_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEAGUE: {
          if ("layout/fragment_league_0".equals(tag)) {
            return new LeaguePlayersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_league is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEAGUECREATED: {
          if ("layout/fragment_league_created_0".equals(tag)) {
            return new LeaguePinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_league_created is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEAGUEJOINED: {
          if ("layout/fragment_league_joined_0".equals(tag)) {
            return new JoinLeagueButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_league_joined is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEAGUESMAIN: {
          if ("layout/fragment_leagues_main_0".equals(tag)) {
            return new LeaguesMainBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leagues_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINLEAGUESHEET: {
          if ("layout/fragment_login_league_sheet_0".equals(tag)) {
            return new LoginLeagueBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_league_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTIPREDICTIONSLIST: {
          if ("layout/fragment_multi_predictions_list_0".equals(tag)) {
            return new QuestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_predictions_list is invalid. Received: " + tag);
        }
        // fragment_play_main is the one layout here with two accepted tags. The default folder
        // yields PlayMainBinding, and the layout-sw360dp folder, which Android picks when the
        // smallest screen width is at least 360dp, yields PlayMainBindingImpl. Both arrive with
        // the same layoutId of 18, so only the tag tells them apart.
        case  LAYOUT_FRAGMENTPLAYMAIN: {
          if ("layout/fragment_play_main_0".equals(tag)) {
            return new PlayMainBinding(component, view);
          }
          if ("layout-sw360dp/fragment_play_main_0".equals(tag)) {
            return new PlayMainBindingImpl(component, view);
          }
          // Any other tag for this layout fails here, including one from a further
          // resource-qualified folder that has no branch above, and the message names the tag that
          // was received.
          throw new IllegalArgumentException("The tag for fragment_play_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYMAINPRIZESHEET: {
          if ("layout/fragment_play_main_prize_sheet_0".equals(tag)) {
            return new ScrollViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_main_prize_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREDICTIONS: {
          if ("layout/fragment_predictions_0".equals(tag)) {
            return new PredictionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_predictions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUESTIONS: {
          if ("layout/fragment_questions_0".equals(tag)) {
            return new QuestionsPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULTSMAIN: {
          if ("layout/fragment_results_main_0".equals(tag)) {
            return new ResultsMainContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_results_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULTSRACE: {
          if ("layout/fragment_results_race_0".equals(tag)) {
            return new ResultsRaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_results_race is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARELEAGUE: {
          if ("layout/fragment_share_league_0".equals(tag)) {
            return new ShareLeagueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_league is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLEPREDICTIONBUTTONS: {
          if ("layout/fragment_single_prediction_buttons_0".equals(tag)) {
            return new QuestionCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_prediction_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLEPREDICTIONGRID: {
          if ("layout/fragment_single_prediction_grid_0".equals(tag)) {
            return new QuestionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_prediction_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLEPREDICTIONLIST: {
          if ("layout/fragment_single_prediction_list_0".equals(tag)) {
            return new QuestionPredictionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_prediction_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOUR: {
          if ("layout/fragment_tour_0".equals(tag)) {
            return new TourBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tour is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOURSLIDE: {
          if ("layout/fragment_tour_slide_0".equals(tag)) {
            return new TourSlideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tour_slide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOME: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new WelcomeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new ButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFLAGITEM: {
          if ("layout/layout_flag_item_0".equals(tag)) {
            return new FlagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_flag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLEAGUEITEM: {
          if ("layout/layout_league_item_0".equals(tag)) {
            return new LeagueItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_league_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLEAGUEMEMBERITEM: {
          if ("layout/layout_league_member_item_0".equals(tag)) {
            return new PlayerItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_league_member_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMULTIPREDICTIONVIEW: {
          if ("layout/layout_multi_prediction_view_0".equals(tag)) {
            return new PredictionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_multi_prediction_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNUMBERSLASHVIEW: {
          if ("layout/layout_number_slash_view_0".equals(tag)) {
            return new PredictionCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_number_slash_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLAYNEWSVIEW: {
          if ("layout/layout_play_news_view_0".equals(tag)) {
            return new MediaItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_play_news_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREDICTIONHEADERITEM: {
          if ("layout/layout_prediction_header_item_0".equals(tag)) {
            return new TextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_prediction_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREDICTIONOPTION: {
          if ("layout/layout_prediction_option_0".equals(tag)) {
            return new PredictionDriverBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_prediction_option is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREDICTIONOPTIONBUTTON: {
          if ("layout/layout_prediction_option_button_0".equals(tag)) {
            return new PredictionButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_prediction_option_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREDICTIONOPTIONITEM: {
          if ("layout/layout_prediction_option_item_0".equals(tag)) {
            return new PredictionItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_prediction_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREDICTIONOPTIONLONGITEM: {
          if ("layout/layout_prediction_option_long_item_0".equals(tag)) {
            return new SummaryAnswerLongBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_prediction_option_long_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREDICTIONOPTIONSHORTITEM: {
          if ("layout/layout_prediction_option_short_item_0".equals(tag)) {
            return new SummaryAnswerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_prediction_option_short_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRESULTSITEM: {
          if ("layout/layout_results_item_0".equals(tag)) {
            return new MainResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_results_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRESULTSRACEITEM: {
          if ("layout/layout_results_race_item_0".equals(tag)) {
            return new RaceResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_results_race_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEASONENDNEWSVIEW: {
          if ("layout/layout_season_end_news_view_0".equals(tag)) {
            return new MediaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_season_end_news_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPBARVIEW: {
          if ("layout/layout_top_bar_view_0".equals(tag)) {
            return new TopBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top_bar_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because each of the constants 1
    // through 47 has a case that either returns a binding or throws.
    return null;
  }

  /**
   * Overload for a layout whose root is given as several views, where only the first view's tag is
   * read. A null or empty array returns null before any lookup. For every layout of this mapper,
   * the result is null unless the first view has no tag, in which case it throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard keeps views[0] below from throwing NullPointerException on a null array or
    // ArrayIndexOutOfBoundsException on an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same zero-for-unknown rule as the single-view overload, so an id outside this
    // mapper returns null without the views being inspected.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; any later views in the array are never read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its layout resource id, where 0 means unknown,
   * matching the zero default used by getDataBinder's table. For example, both
   * "layout/fragment_play_main_0" and "layout-sw360dp/fragment_play_main_0" return
   * R.layout.fragment_play_main.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once without touching InnerLayoutIdLookup, so that nested class is
    // not initialized for a null tag.
    if (tag == null) {
      return 0;
    }
    // A tag not in the table gives a null Integer, which is mapped to 0 here instead of being
    // unboxed, since unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding-variable id, for example "viewModel" for BR.viewModel.
   * SparseArray.get yields null for any id not in the table, and that null is passed back to the
   * caller unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Because this table sits in a nested class, Java initializes it, and so runs its static block,
   * only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Holds ten entries, one for each BR field put below. Keys are the BR int ids and values are
     * the field names spelled as strings.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(10);

    static {
      // Every entry stores its BR field's own name, so a new binding variable needs a line here,
      // or convertBrIdToString returns null for it.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.text, "text");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.subtitle, "subtitle");
      sKeys.put(BR.name, "name");
      sKeys.put(BR.backgroundDrawable, "backgroundDrawable");
      sKeys.put(BR.result, "result");
      sKeys.put(BR.position, "position");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Java initializes this holder on the first getLayoutId call with a non-null tag. It holds 48
   * tags for 47 layouts, because two tags share the fragment_play_main id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are exact tag strings, so a lookup only matches when both the folder prefix and the
     * "_0" suffix are present and the case is the same.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(48);

    static {
      // Each tag here must equal the literal that getDataBinder checks for the same layout.
      // Otherwise getLayoutId and getDataBinder disagree about which tags belong to a layout.
      sKeys.put("layout/activity_auth_0", R.layout.activity_auth);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_on_boarding_0", R.layout.activity_on_boarding);
      sKeys.put("layout/countdown_view_0", R.layout.countdown_view);
      sKeys.put("layout/fragment_create_league_0", R.layout.fragment_create_league);
      sKeys.put("layout/fragment_dialog_confirm_predictions_0", R.layout.fragment_dialog_confirm_predictions);
      sKeys.put("layout/fragment_end_of_season_0", R.layout.fragment_end_of_season);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_join_league_sheet_0", R.layout.fragment_join_league_sheet);
      sKeys.put("layout/fragment_language_onboarding_0", R.layout.fragment_language_onboarding);
      sKeys.put("layout/fragment_language_settings_0", R.layout.fragment_language_settings);
      sKeys.put("layout/fragment_league_0", R.layout.fragment_league);
      sKeys.put("layout/fragment_league_created_0", R.layout.fragment_league_created);
      sKeys.put("layout/fragment_league_joined_0", R.layout.fragment_league_joined);
      sKeys.put("layout/fragment_leagues_main_0", R.layout.fragment_leagues_main);
      sKeys.put("layout/fragment_login_league_sheet_0", R.layout.fragment_login_league_sheet);
      sKeys.put("layout/fragment_multi_predictions_list_0", R.layout.fragment_multi_predictions_list);
      sKeys.put("layout/fragment_play_main_0", R.layout.fragment_play_main);
      // This is a second key for the resource id on the line above. Values may repeat in the map
      // even though keys may not, which lets the sw360dp variant resolve to the same layout id.
      sKeys.put("layout-sw360dp/fragment_play_main_0", R.layout.fragment_play_main);
      sKeys.put("layout/fragment_play_main_prize_sheet_0", R.layout.fragment_play_main_prize_sheet);
      sKeys.put("layout/fragment_predictions_0", R.layout.fragment_predictions);
      sKeys.put("layout/fragment_questions_0", R.layout.fragment_questions);
      sKeys.put("layout/fragment_results_main_0", R.layout.fragment_results_main);
      sKeys.put("layout/fragment_results_race_0", R.layout.fragment_results_race);
      sKeys.put("layout/fragment_share_league_0", R.layout.fragment_share_league);
      sKeys.put("layout/fragment_single_prediction_buttons_0", R.layout.fragment_single_prediction_buttons);
      sKeys.put("layout/fragment_single_prediction_grid_0", R.layout.fragment_single_prediction_grid);
      sKeys.put("layout/fragment_single_prediction_list_0", R.layout.fragment_single_prediction_list);
      sKeys.put("layout/fragment_tour_0", R.layout.fragment_tour);
      sKeys.put("layout/fragment_tour_slide_0", R.layout.fragment_tour_slide);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout/item_language_0", R.layout.item_language);
      sKeys.put("layout/layout_flag_item_0", R.layout.layout_flag_item);
      sKeys.put("layout/layout_league_item_0", R.layout.layout_league_item);
      sKeys.put("layout/layout_league_member_item_0", R.layout.layout_league_member_item);
      sKeys.put("layout/layout_multi_prediction_view_0", R.layout.layout_multi_prediction_view);
      sKeys.put("layout/layout_number_slash_view_0", R.layout.layout_number_slash_view);
      sKeys.put("layout/layout_play_news_view_0", R.layout.layout_play_news_view);
      sKeys.put("layout/layout_prediction_header_item_0", R.layout.layout_prediction_header_item);
      sKeys.put("layout/layout_prediction_option_0", R.layout.layout_prediction_option);
      sKeys.put("layout/layout_prediction_option_button_0", R.layout.layout_prediction_option_button);
      sKeys.put("layout/layout_prediction_option_item_0", R.layout.layout_prediction_option_item);
      sKeys.put("layout/layout_prediction_option_long_item_0", R.layout.layout_prediction_option_long_item);
      sKeys.put("layout/layout_prediction_option_short_item_0", R.layout.layout_prediction_option_short_item);
      sKeys.put("layout/layout_results_item_0", R.layout.layout_results_item);
      sKeys.put("layout/layout_results_race_item_0", R.layout.layout_results_race_item);
      sKeys.put("layout/layout_season_end_news_view_0", R.layout.layout_season_end_news_view);
      sKeys.put("layout/layout_top_bar_view_0", R.layout.layout_top_bar_view);
    }
  }
}
