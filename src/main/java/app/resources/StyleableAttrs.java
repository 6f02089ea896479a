/*
 * Collects fixed sets of attribute ids as public int arrays and adds a static helper that turns a
 * DeferredValue into a CompleterFuture, while meeting the FrameWaiter contract with a no-op. The
 * arrays hold no state beyond their contents, but they are public and mutable, so any code that
 * writes into one changes it for every reader in the process. The helper links a new
 * FutureCompleter and CompleterFuture to each other, registers a completion handler on the
 * deferred value, and fails the future directly if that registration throws. The arrays and the
 * helper do not call each other.
 */
package app.resources;

import android.app.Activity;

import com.bumptech.glide.manager.FrameWaiter;

import coroutines.DeferredValue;
import futures.CompleterFuture;
import futures.FutureCompleter;
import futures.ResolvableFuture;

/**
 * Holds the styleable id arrays as shared constants and implements FrameWaiter with an empty
 * registerSelf. Each array's element order fixes the index used to read each attribute back, so
 * inserting, removing or reordering an entry shifts every later index. Keep any index constants
 * that refer to an array in step with it.
 */
public final class StyleableAttrs implements FrameWaiter {
	// Styleable attribute id arrays: framework ids first, then the app's own attrs.
	public static final int[] ALPHA_LSTAR_ATTRS = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, com.velsavel.video.background.R.attr.alpha, com.velsavel.video.background.R.attr.lStar};
	/**
	 * Seven app-only entries, so positions run 0 to 6: fontProviderAuthority is read at 0,
	 * fontProviderFetchTimeout at 3 and fontProviderSystemFontFamily at 6.
	 */
	public static final int[] FONT_PROVIDER_ATTRS = {com.velsavel.video.background.R.attr.fontProviderAuthority, com.velsavel.video.background.R.attr.fontProviderCerts, com.velsavel.video.background.R.attr.fontProviderFetchStrategy, com.velsavel.video.background.R.attr.fontProviderFetchTimeout, com.velsavel.video.background.R.attr.fontProviderPackage, com.velsavel.video.background.R.attr.fontProviderQuery, com.velsavel.video.background.R.attr.fontProviderSystemFontFamily};
	/**
	 * Ten entries in two halves of five: the framework font is at 0 and the app font at 5, while
	 * the framework fontWeight is at 1 but the app fontWeight is at 8, because the app half is in
	 * alphabetical name order and the framework half is not.
	 */
	public static final int[] FONT_ATTRS = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, com.velsavel.video.background.R.attr.font, com.velsavel.video.background.R.attr.fontStyle, com.velsavel.video.background.R.attr.fontVariationSettings, com.velsavel.video.background.R.attr.fontWeight, com.velsavel.video.background.R.attr.ttcIndex};
	/**
	 * Twelve framework-only gradient entries: startColor 0, endColor 1, type 2, centerX 3, centerY
	 * 4, gradientRadius 5, tileMode 6, centerColor 7, then startX through endY at 8 to 11.
	 */
	public static final int[] ANDROID_VIEW_ATTRS = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
	/**
	 * Two entries, so color reads at index 0 and offset at index 1.
	 */
	public static final int[] ANDROID_PAIR_ATTRS = {android.R.attr.color, android.R.attr.offset};
	/**
	 * The framework and app copies of the same three names are in different orders: framework
	 * summaryOn is at 0 but the app summaryOn is at 5, and disableDependentsState sits at 2 and 3.
	 */
	public static final int[] PREFERENCE_DEPENDENCY_ATTRS = {android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, com.velsavel.video.background.R.attr.disableDependentsState, com.velsavel.video.background.R.attr.summaryOff, com.velsavel.video.background.R.attr.summaryOn};
	/**
	 * Six framework entries at 0 to 5 followed by six app entries at 6 to 11. The app half is
	 * alphabetical, so the app dialogIcon comes first at 6 and the app dialogTitle is at 9, while
	 * the framework dialogTitle is at 0.
	 */
	public static final int[] DIALOG_PREFERENCE_ATTRS = {android.R.attr.dialogTitle, android.R.attr.dialogMessage, android.R.attr.dialogIcon, android.R.attr.positiveButtonText, android.R.attr.negativeButtonText, android.R.attr.dialogLayout, com.velsavel.video.background.R.attr.dialogIcon, com.velsavel.video.background.R.attr.dialogLayout, com.velsavel.video.background.R.attr.dialogMessage, com.velsavel.video.background.R.attr.dialogTitle, com.velsavel.video.background.R.attr.negativeButtonText, com.velsavel.video.background.R.attr.positiveButtonText};
	/**
	 * A single app entry, read at index 0.
	 */
	public static final int[] SIMPLE_SUMMARY_ATTRS = {com.velsavel.video.background.R.attr.useSimpleSummaryProvider};
	/**
	 * Five entries: framework entries and entryValues at 0 and 1, their app copies at 2 and 3, and
	 * useSimpleSummaryProvider at 4.
	 */
	public static final int[] LIST_PREFERENCE_ATTRS = {android.R.attr.entries, android.R.attr.entryValues, com.velsavel.video.background.R.attr.entries, com.velsavel.video.background.R.attr.entryValues, com.velsavel.video.background.R.attr.useSimpleSummaryProvider};
	/**
	 * Matches the first four entries of LIST_PREFERENCE_ATTRS, so indices 0 to 3 mean the same
	 * thing in both arrays, and index 4 exists only in the longer one.
	 */
	public static final int[] LIST_PREFERENCE_BASE_ATTRS = {android.R.attr.entries, android.R.attr.entryValues, com.velsavel.video.background.R.attr.entries, com.velsavel.video.background.R.attr.entryValues};
	/**
	 * Thirty-six entries: sixteen framework ids at 0 to 15, then twenty app ids at 16 to 35.
	 * Example: the framework key is at 6 and the app key at 26, and the framework
	 * iconSpaceReserved at 15 is followed directly by the app allowDividerAbove at 16.
	 */
	public static final int[] PREFERENCE_ATTRS = {android.R.attr.icon, android.R.attr.persistent, android.R.attr.enabled, android.R.attr.layout, android.R.attr.title, android.R.attr.selectable, android.R.attr.key, android.R.attr.summary, android.R.attr.order, android.R.attr.widgetLayout, android.R.attr.dependency, android.R.attr.defaultValue, android.R.attr.shouldDisableView, android.R.attr.fragment, android.R.attr.singleLineTitle, android.R.attr.iconSpaceReserved, com.velsavel.video.background.R.attr.allowDividerAbove, com.velsavel.video.background.R.attr.allowDividerBelow, com.velsavel.video.background.R.attr.defaultValue, com.velsavel.video.background.R.attr.dependency, com.velsavel.video.background.R.attr.enableCopying, com.velsavel.video.background.R.attr.enabled, com.velsavel.video.background.R.attr.fragment, com.velsavel.video.background.R.attr.icon, com.velsavel.video.background.R.attr.iconSpaceReserved, com.velsavel.video.background.R.attr.isPreferenceVisible, com.velsavel.video.background.R.attr.key, com.velsavel.video.background.R.attr.layout, com.velsavel.video.background.R.attr.order, com.velsavel.video.background.R.attr.persistent, com.velsavel.video.background.R.attr.selectable, com.velsavel.video.background.R.attr.shouldDisableView, com.velsavel.video.background.R.attr.singleLineTitle, com.velsavel.video.background.R.attr.summary, com.velsavel.video.background.R.attr.title, com.velsavel.video.background.R.attr.widgetLayout};
	/**
	 * The framework orderingFromXml is at 0, initialExpandedChildrenCount at 1 and the app
	 * orderingFromXml at 2, so the two orderingFromXml copies are not adjacent.
	 */
	public static final int[] PREFERENCE_GROUP_ATTRS = {android.R.attr.orderingFromXml, com.velsavel.video.background.R.attr.initialExpandedChildrenCount, com.velsavel.video.background.R.attr.orderingFromXml};
	/**
	 * Framework maxWidth 0 and maxHeight 1, then app maxHeight 2 and maxWidth 3; the order of the
	 * width and height pair flips between the halves.
	 */
	public static final int[] SIZE_ATTRS = {android.R.attr.maxWidth, android.R.attr.maxHeight, com.velsavel.video.background.R.attr.maxHeight, com.velsavel.video.background.R.attr.maxWidth};
	/**
	 * Seven entries: framework layout 0 and max 1, then app adjustable 2, min 3, seekBarIncrement
	 * 4, showSeekBarValue 5 and updatesContinuously 6, so the upper bound comes from the framework
	 * half and the lower bound from the app half.
	 */
	public static final int[] SEEK_BAR_PREFERENCE_ATTRS = {android.R.attr.layout, android.R.attr.max, com.velsavel.video.background.R.attr.adjustable, com.velsavel.video.background.R.attr.min, com.velsavel.video.background.R.attr.seekBarIncrement, com.velsavel.video.background.R.attr.showSeekBarValue, com.velsavel.video.background.R.attr.updatesContinuously};
	/**
	 * Ten entries: five framework ids at 0 to 4 and their five app copies at 5 to 9. Example: the
	 * framework switchTextOn is at 3 and the app switchTextOn at 9.
	 */
	public static final int[] SWITCH_PREFERENCE_ATTRS = {android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff, com.velsavel.video.background.R.attr.disableDependentsState, com.velsavel.video.background.R.attr.summaryOff, com.velsavel.video.background.R.attr.summaryOn, com.velsavel.video.background.R.attr.switchTextOff, com.velsavel.video.background.R.attr.switchTextOn};
	/**
	 * Holds the same ten ids in the same order as SWITCH_PREFERENCE_ATTRS, so an index valid in
	 * one array reads the same attribute in the other.
	 */
	public static final int[] SWITCH_PREFERENCE_COMPAT_ATTRS = {android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff, com.velsavel.video.background.R.attr.disableDependentsState, com.velsavel.video.background.R.attr.summaryOff, com.velsavel.video.background.R.attr.summaryOn, com.velsavel.video.background.R.attr.switchTextOff, com.velsavel.video.background.R.attr.switchTextOn};
	/**
	 * Twenty-nine app-only entries, so no framework prefix shifts them: background is at 0, height
	 * at 13 and titleTextStyle at 28.
	 */
	public static final int[] TOOLBAR_ATTRS = {com.velsavel.video.background.R.attr.background, com.velsavel.video.background.R.attr.backgroundSplit, com.velsavel.video.background.R.attr.backgroundStacked, com.velsavel.video.background.R.attr.contentInsetEnd, com.velsavel.video.background.R.attr.contentInsetEndWithActions, com.velsavel.video.background.R.attr.contentInsetLeft, com.velsavel.video.background.R.attr.contentInsetRight, com.velsavel.video.background.R.attr.contentInsetStart, com.velsavel.video.background.R.attr.contentInsetStartWithNavigation, com.velsavel.video.background.R.attr.customNavigationLayout, com.velsavel.video.background.R.attr.displayOptions, com.velsavel.video.background.R.attr.divider, com.velsavel.video.background.R.attr.elevation, com.velsavel.video.background.R.attr.height, com.velsavel.video.background.R.attr.hideOnContentScroll, com.velsavel.video.background.R.attr.homeAsUpIndicator, com.velsavel.video.background.R.attr.homeLayout, com.velsavel.video.background.R.attr.icon, com.velsavel.video.background.R.attr.indeterminateProgressStyle, com.velsavel.video.background.R.attr.itemPadding, com.velsavel.video.background.R.attr.logo, com.velsavel.video.background.R.attr.navigationMode, com.velsavel.video.background.R.attr.popupTheme, com.velsavel.video.background.R.attr.progressBarPadding, com.velsavel.video.background.R.attr.progressBarStyle, com.velsavel.video.background.R.attr.subtitle, com.velsavel.video.background.R.attr.subtitleTextStyle, com.velsavel.video.background.R.attr.title, com.velsavel.video.background.R.attr.titleTextStyle};
	/**
	 * One framework entry, layout_gravity, read at index 0.
	 */
	public static final int[] ACTIVITY_NAME_ATTRS = {android.R.attr.layout_gravity};
	/**
	 * One framework entry, minWidth, read at index 0.
	 */
	public static final int[] ANDROID_SINGLE_ATTR = {android.R.attr.minWidth};
	/**
	 * Six app entries that share names with TOOLBAR_ATTRS but not positions: height is at 3 here
	 * and at 13 there, so an index from one array cannot be reused for the other.
	 */
	public static final int[] ACTION_MODE_ATTRS = {com.velsavel.video.background.R.attr.background, com.velsavel.video.background.R.attr.backgroundSplit, com.velsavel.video.background.R.attr.closeItemLayout, com.velsavel.video.background.R.attr.height, com.velsavel.video.background.R.attr.subtitleTextStyle, com.velsavel.video.background.R.attr.titleTextStyle};
	/**
	 * The framework layout is at 0, followed by seven app entries at 1 to 7, from buttonIconDimen
	 * through singleChoiceItemLayout.
	 */
	public static final int[] ALERT_DIALOG_ATTRS = {android.R.attr.layout, com.velsavel.video.background.R.attr.buttonIconDimen, com.velsavel.video.background.R.attr.buttonPanelSideLayout, com.velsavel.video.background.R.attr.listItemLayout, com.velsavel.video.background.R.attr.listLayout, com.velsavel.video.background.R.attr.multiChoiceItemLayout, com.velsavel.video.background.R.attr.showTitle, com.velsavel.video.background.R.attr.singleChoiceItemLayout};
	/**
	 * The framework src is at 0, then app srcCompat 1, tint 2 and tintMode 3.
	 */
	public static final int[] IMAGE_VIEW_ATTRS = {android.R.attr.src, com.velsavel.video.background.R.attr.srcCompat, com.velsavel.video.background.R.attr.tint, com.velsavel.video.background.R.attr.tintMode};
	/**
	 * Same shape as IMAGE_VIEW_ATTRS: the framework thumb is at 0, then app tickMark 1,
	 * tickMarkTint 2 and tickMarkTintMode 3.
	 */
	public static final int[] SEEK_BAR_ATTRS = {android.R.attr.thumb, com.velsavel.video.background.R.attr.tickMark, com.velsavel.video.background.R.attr.tickMarkTint, com.velsavel.video.background.R.attr.tickMarkTintMode};
	/**
	 * Seven framework entries: textAppearance 0, drawableTop 1, drawableBottom 2, drawableLeft 3,
	 * drawableRight 4, drawableStart 5 and drawableEnd 6.
	 */
	public static final int[] TEXT_APPEARANCE_ATTRS = {android.R.attr.textAppearance, android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight, android.R.attr.drawableStart, android.R.attr.drawableEnd};
	/**
	 * Twenty-two entries: the framework textAppearance at 0, then twenty-one app ids at 1 to 21,
	 * so autoSizeMaxTextSize is at 1, fontFamily at 16 and textLocale at 21.
	 */
	public static final int[] APPCOMPAT_TEXT_VIEW_ATTRS = {android.R.attr.textAppearance, com.velsavel.video.background.R.attr.autoSizeMaxTextSize, com.velsavel.video.background.R.attr.autoSizeMinTextSize, com.velsavel.video.background.R.attr.autoSizePresetSizes, com.velsavel.video.background.R.attr.autoSizeStepGranularity, com.velsavel.video.background.R.attr.autoSizeTextType, com.velsavel.video.background.R.attr.drawableBottomCompat, com.velsavel.video.background.R.attr.drawableEndCompat, com.velsavel.video.background.R.attr.drawableLeftCompat, com.velsavel.video.background.R.attr.drawableRightCompat, com.velsavel.video.background.R.attr.drawableStartCompat, com.velsavel.video.background.R.attr.drawableTint, com.velsavel.video.background.R.attr.drawableTintMode, com.velsavel.video.background.R.attr.drawableTopCompat, com.velsavel.video.background.R.attr.emojiCompatEnabled, com.velsavel.video.background.R.attr.firstBaselineToTopHeight, com.velsavel.video.background.R.attr.fontFamily, com.velsavel.video.background.R.attr.fontVariationSettings, com.velsavel.video.background.R.attr.lastBaselineToBottomHeight, com.velsavel.video.background.R.attr.lineHeight, com.velsavel.video.background.R.attr.textAllCaps, com.velsavel.video.background.R.attr.textLocale};
	/**
	 * Two framework entries, windowIsFloating at 0 and windowAnimationStyle at 1, precede the long
	 * alphabetical app block starting with actionBarDivider at 2 and ending with windowNoTitle, so
	 * inserting one id in the middle shifts every later theme index.
	 */
	public static final int[] ACTION_BAR_ATTRS = {android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle, com.velsavel.video.background.R.attr.actionBarDivider, com.velsavel.video.background.R.attr.actionBarItemBackground, com.velsavel.video.background.R.attr.actionBarPopupTheme, com.velsavel.video.background.R.attr.actionBarSize, com.velsavel.video.background.R.attr.actionBarSplitStyle, com.velsavel.video.background.R.attr.actionBarStyle, com.velsavel.video.background.R.attr.actionBarTabBarStyle, com.velsavel.video.background.R.attr.actionBarTabStyle, com.velsavel.video.background.R.attr.actionBarTabTextStyle, com.velsavel.video.background.R.attr.actionBarTheme, com.velsavel.video.background.R.attr.actionBarWidgetTheme, com.velsavel.video.background.R.attr.actionButtonStyle, com.velsavel.video.background.R.attr.actionDropDownStyle, com.velsavel.video.background.R.attr.actionMenuTextAppearance, com.velsavel.video.background.R.attr.actionMenuTextColor, com.velsavel.video.background.R.attr.actionModeBackground, com.velsavel.video.background.R.attr.actionModeCloseButtonStyle, com.velsavel.video.background.R.attr.actionModeCloseContentDescription, com.velsavel.video.background.R.attr.actionModeCloseDrawable, com.velsavel.video.background.R.attr.actionModeCopyDrawable, com.velsavel.video.background.R.attr.actionModeCutDrawable, com.velsavel.video.background.R.attr.actionModeFindDrawable, com.velsavel.video.background.R.attr.actionModePasteDrawable, com.velsavel.video.background.R.attr.actionModePopupWindowStyle, com.velsavel.video.background.R.attr.actionModeSelectAllDrawable, com.velsavel.video.background.R.attr.actionModeShareDrawable, com.velsavel.video.background.R.attr.actionModeSplitBackground, com.velsavel.video.background.R.attr.actionModeStyle, com.velsavel.video.background.R.attr.actionModeTheme, com.velsavel.video.background.R.attr.actionModeWebSearchDrawable, com.velsavel.video.background.R.attr.actionOverflowButtonStyle, com.velsavel.video.background.R.attr.actionOverflowMenuStyle, com.velsavel.video.background.R.attr.activityChooserViewStyle, com.velsavel.video.background.R.attr.alertDialogButtonGroupStyle, com.velsavel.video.background.R.attr.alertDialogCenterButtons, com.velsavel.video.background.R.attr.alertDialogStyle, com.velsavel.video.background.R.attr.alertDialogTheme, com.velsavel.video.background.R.attr.autoCompleteTextViewStyle, com.velsavel.video.background.R.attr.borderlessButtonStyle, com.velsavel.video.background.R.attr.buttonBarButtonStyle, com.velsavel.video.background.R.attr.buttonBarNegativeButtonStyle, com.velsavel.video.background.R.attr.buttonBarNeutralButtonStyle, com.velsavel.video.background.R.attr.buttonBarPositiveButtonStyle, com.velsavel.video.background.R.attr.buttonBarStyle, com.velsavel.video.background.R.attr.buttonStyle, com.velsavel.video.background.R.attr.buttonStyleSmall, com.velsavel.video.background.R.attr.checkboxStyle, com.velsavel.video.background.R.attr.checkedTextViewStyle, com.velsavel.video.background.R.attr.colorAccent, com.velsavel.video.background.R.attr.colorBackgroundFloating, com.velsavel.video.background.R.attr.colorButtonNormal, com.velsavel.video.background.R.attr.colorControlActivated, com.velsavel.video.background.R.attr.colorControlHighlight, com.velsavel.video.background.R.attr.colorControlNormal, com.velsavel.video.background.R.attr.colorError, com.velsavel.video.background.R.attr.colorPrimary, com.velsavel.video.background.R.attr.colorPrimaryDark, com.velsavel.video.background.R.attr.colorSwitchThumbNormal, com.velsavel.video.background.R.attr.controlBackground, com.velsavel.video.background.R.attr.dialogCornerRadius, com.velsavel.video.background.R.attr.dialogPreferredPadding, com.velsavel.video.background.R.attr.dialogTheme, com.velsavel.video.background.R.attr.dividerHorizontal, com.velsavel.video.background.R.attr.dividerVertical, com.velsavel.video.background.R.attr.dropDownListViewStyle, com.velsavel.video.background.R.attr.dropdownListPreferredItemHeight, com.velsavel.video.background.R.attr.editTextBackground, com.velsavel.video.background.R.attr.editTextColor, com.velsavel.video.background.R.attr.editTextStyle, com.velsavel.video.background.R.attr.homeAsUpIndicator, com.velsavel.video.background.R.attr.imageButtonStyle, com.velsavel.video.background.R.attr.listChoiceBackgroundIndicator, com.velsavel.video.background.R.attr.listChoiceIndicatorMultipleAnimated, com.velsavel.video.background.R.attr.listChoiceIndicatorSingleAnimated, com.velsavel.video.background.R.attr.listDividerAlertDialog, com.velsavel.video.background.R.attr.listMenuViewStyle, com.velsavel.video.background.R.attr.listPopupWindowStyle, com.velsavel.video.background.R.attr.listPreferredItemHeight, com.velsavel.video.background.R.attr.listPreferredItemHeightLarge, com.velsavel.video.background.R.attr.listPreferredItemHeightSmall, com.velsavel.video.background.R.attr.listPreferredItemPaddingEnd, com.velsavel.video.background.R.attr.listPreferredItemPaddingLeft, com.velsavel.video.background.R.attr.listPreferredItemPaddingRight, com.velsavel.video.background.R.attr.listPreferredItemPaddingStart, com.velsavel.video.background.R.attr.panelBackground, com.velsavel.video.background.R.attr.panelMenuListTheme, com.velsavel.video.background.R.attr.panelMenuListWidth, com.velsavel.video.background.R.attr.popupMenuStyle, com.velsavel.video.background.R.attr.popupWindowStyle, com.velsavel.video.background.R.attr.radioButtonStyle, com.velsavel.video.background.R.attr.ratingBarStyle, com.velsavel.video.background.R.attr.ratingBarStyleIndicator, com.velsavel.video.background.R.attr.ratingBarStyleSmall, com.velsavel.video.background.R.attr.searchViewStyle, com.velsavel.video.background.R.attr.seekBarStyle, com.velsavel.video.background.R.attr.selectableItemBackground, com.velsavel.video.background.R.attr.selectableItemBackgroundBorderless, com.velsavel.video.background.R.attr.spinnerDropDownItemStyle, com.velsavel.video.background.R.attr.spinnerStyle, com.velsavel.video.background.R.attr.switchStyle, com.velsavel.video.background.R.attr.textAppearanceLargePopupMenu, com.velsavel.video.background.R.attr.textAppearanceListItem, com.velsavel.video.background.R.attr.textAppearanceListItemSecondary, com.velsavel.video.background.R.attr.textAppearanceListItemSmall, com.velsavel.video.background.R.attr.textAppearancePopupMenuHeader, com.velsavel.video.background.R.attr.textAppearanceSearchResultSubtitle, com.velsavel.video.background.R.attr.textAppearanceSearchResultTitle, com.velsavel.video.background.R.attr.textAppearanceSmallPopupMenu, com.velsavel.video.background.R.attr.textColorAlertDialogListItem, com.velsavel.video.background.R.attr.textColorSearchUrl, com.velsavel.video.background.R.attr.toolbarNavigationButtonStyle, com.velsavel.video.background.R.attr.toolbarStyle, com.velsavel.video.background.R.attr.tooltipForegroundColor, com.velsavel.video.background.R.attr.tooltipFrameBackground, com.velsavel.video.background.R.attr.viewInflaterClass, com.velsavel.video.background.R.attr.windowActionBar, com.velsavel.video.background.R.attr.windowActionBarOverlay, com.velsavel.video.background.R.attr.windowActionModeOverlay, com.velsavel.video.background.R.attr.windowFixedHeightMajor, com.velsavel.video.background.R.attr.windowFixedHeightMinor, com.velsavel.video.background.R.attr.windowFixedWidthMajor, com.velsavel.video.background.R.attr.windowFixedWidthMinor, com.velsavel.video.background.R.attr.windowMinWidthMajor, com.velsavel.video.background.R.attr.windowMinWidthMinor, com.velsavel.video.background.R.attr.windowNoTitle};
	/**
	 * A single app entry, read at index 0.
	 */
	public static final int[] ALLOW_STACKING_ATTRS = {com.velsavel.video.background.R.attr.allowStacking};
	/**
	 * The framework checkMark is at 0, then the app checkMarkCompat 1, checkMarkTint 2 and
	 * checkMarkTintMode 3.
	 */
	public static final int[] CHECK_MARK_ATTRS = {android.R.attr.checkMark, com.velsavel.video.background.R.attr.checkMarkCompat, com.velsavel.video.background.R.attr.checkMarkTint, com.velsavel.video.background.R.attr.checkMarkTintMode};
	/**
	 * The same four-slot layout as CHECK_MARK_ATTRS: the framework button is at 0, then the app
	 * buttonCompat 1, buttonTint 2 and buttonTintMode 3.
	 */
	public static final int[] BUTTON_ATTRS = {android.R.attr.button, com.velsavel.video.background.R.attr.buttonCompat, com.velsavel.video.background.R.attr.buttonTint, com.velsavel.video.background.R.attr.buttonTintMode};
	/**
	 * Nine entries: gravity 0, orientation 1, baselineAligned 2, baselineAlignedChildIndex 3 and
	 * weightSum 4 from the framework, then app divider 5, dividerPadding 6,
	 * measureWithLargestChild 7 and showDividers 8.
	 */
	public static final int[] LINEAR_LAYOUT_ATTRS = {android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, com.velsavel.video.background.R.attr.divider, com.velsavel.video.background.R.attr.dividerPadding, com.velsavel.video.background.R.attr.measureWithLargestChild, com.velsavel.video.background.R.attr.showDividers};
	/**
	 * Two framework offsets, horizontal at 0 and vertical at 1.
	 */
	public static final int[] ANDROID_BOUNDS_ATTRS = {android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
	/**
	 * Six framework entries: enabled 0, id 1, visible 2, menuCategory 3, orderInCategory 4,
	 * checkableBehavior 5.
	 */
	public static final int[] ANDROID_VIEW_GROUP_ATTRS = {android.R.attr.enabled, android.R.attr.id, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
	/**
	 * Thirteen framework ids at 0 to 12 and ten app ids at 13 to 22. The shared names land
	 * elsewhere than in ANDROID_VIEW_GROUP_ATTRS, for example enabled at 1 and id at 2 here
	 * against 0 and 1 there.
	 */
	public static final int[] MENU_ITEM_ATTRS = {android.R.attr.icon, android.R.attr.enabled, android.R.attr.id, android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut, android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick, com.velsavel.video.background.R.attr.actionLayout, com.velsavel.video.background.R.attr.actionProviderClass, com.velsavel.video.background.R.attr.actionViewClass, com.velsavel.video.background.R.attr.alphabeticModifiers, com.velsavel.video.background.R.attr.contentDescription, com.velsavel.video.background.R.attr.iconTint, com.velsavel.video.background.R.attr.iconTintMode, com.velsavel.video.background.R.attr.numericModifiers, com.velsavel.video.background.R.attr.showAsAction, com.velsavel.video.background.R.attr.tooltipText};
	/**
	 * Seven framework entries at 0 to 6, from windowAnimationStyle to itemIconDisabledAlpha, then
	 * app preserveIconSpacing at 7 and subMenuArrow at 8.
	 */
	public static final int[] MENU_VIEW_ATTRS = {android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance, android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground, android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, com.velsavel.video.background.R.attr.preserveIconSpacing, com.velsavel.video.background.R.attr.subMenuArrow};
	/**
	 * Framework popupBackground 0 and popupAnimationStyle 1, then the app overlapAnchor at 2.
	 */
	public static final int[] POPUP_WINDOW_ATTRS = {android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, com.velsavel.video.background.R.attr.overlapAnchor};
	/**
	 * Two app-only entries: paddingBottomNoButtons at 0 and paddingTopNoTitle at 1.
	 */
	public static final int[] BUTTON_PANEL_ATTRS = {com.velsavel.video.background.R.attr.paddingBottomNoButtons, com.velsavel.video.background.R.attr.paddingTopNoTitle};
	/**
	 * Twenty-nine entries: seven framework ids at 0 to 6, from textAppearance to imeOptions, then
	 * app ids from animateMenuItems at 7 to voiceIcon at 28. The app layout sits at 19, apart from
	 * any framework layout.
	 */
	public static final int[] SEARCH_VIEW_ATTRS = {android.R.attr.textAppearance, android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.hint, android.R.attr.inputType, android.R.attr.imeOptions, com.velsavel.video.background.R.attr.animateMenuItems, com.velsavel.video.background.R.attr.animateNavigationIcon, com.velsavel.video.background.R.attr.autoShowKeyboard, com.velsavel.video.background.R.attr.backHandlingEnabled, com.velsavel.video.background.R.attr.backgroundTint, com.velsavel.video.background.R.attr.closeIcon, com.velsavel.video.background.R.attr.commitIcon, com.velsavel.video.background.R.attr.defaultQueryHint, com.velsavel.video.background.R.attr.goIcon, com.velsavel.video.background.R.attr.headerLayout, com.velsavel.video.background.R.attr.hideNavigationIcon, com.velsavel.video.background.R.attr.iconifiedByDefault, com.velsavel.video.background.R.attr.layout, com.velsavel.video.background.R.attr.queryBackground, com.velsavel.video.background.R.attr.queryHint, com.velsavel.video.background.R.attr.searchHintIcon, com.velsavel.video.background.R.attr.searchIcon, com.velsavel.video.background.R.attr.searchPrefixText, com.velsavel.video.background.R.attr.submitBackground, com.velsavel.video.background.R.attr.suggestionRowLayout, com.velsavel.video.background.R.attr.useDrawerArrowDrawable, com.velsavel.video.background.R.attr.voiceIcon};
	/**
	 * Framework entries 0, popupBackground 1, prompt 2 and dropDownWidth 3, then the app
	 * popupTheme at 4.
	 */
	public static final int[] POPUP_MENU_ATTRS = {android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt, android.R.attr.dropDownWidth, com.velsavel.video.background.R.attr.popupTheme};
	/**
	 * Fourteen entries: framework textOn 0, textOff 1 and thumb 2, then eleven app ids from
	 * showText at 3 to trackTintMode at 13.
	 */
	public static final int[] SWITCH_ATTRS = {android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb, com.velsavel.video.background.R.attr.showText, com.velsavel.video.background.R.attr.splitTrack, com.velsavel.video.background.R.attr.switchMinWidth, com.velsavel.video.background.R.attr.switchPadding, com.velsavel.video.background.R.attr.switchTextAppearance, com.velsavel.video.background.R.attr.thumbTextPadding, com.velsavel.video.background.R.attr.thumbTint, com.velsavel.video.background.R.attr.thumbTintMode, com.velsavel.video.background.R.attr.track, com.velsavel.video.background.R.attr.trackTint, com.velsavel.video.background.R.attr.trackTintMode};
	/**
	 * Sixteen entries: twelve framework ids at 0 to 11, from textSize to textFontWeight, then app
	 * fontFamily 12, fontVariationSettings 13, textAllCaps 14 and textLocale 15. The two
	 * fontFamily copies sit at 10 and 12.
	 */
	public static final int[] TEXT_APPEARANCE_FONT_ATTRS = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, com.velsavel.video.background.R.attr.fontFamily, com.velsavel.video.background.R.attr.fontVariationSettings, com.velsavel.video.background.R.attr.textAllCaps, com.velsavel.video.background.R.attr.textLocale};
	/**
	 * Thirty entries: framework gravity 0 and minHeight 1, then app ids from buttonGravity at 2 to
	 * titleTextColor at 29. The contentInset group here runs from 5 to 10, not the 3 to 8 it has
	 * in TOOLBAR_ATTRS.
	 */
	public static final int[] TOOLBAR_TITLE_ATTRS = {android.R.attr.gravity, android.R.attr.minHeight, com.velsavel.video.background.R.attr.buttonGravity, com.velsavel.video.background.R.attr.collapseContentDescription, com.velsavel.video.background.R.attr.collapseIcon, com.velsavel.video.background.R.attr.contentInsetEnd, com.velsavel.video.background.R.attr.contentInsetEndWithActions, com.velsavel.video.background.R.attr.contentInsetLeft, com.velsavel.video.background.R.attr.contentInsetRight, com.velsavel.video.background.R.attr.contentInsetStart, com.velsavel.video.background.R.attr.contentInsetStartWithNavigation, com.velsavel.video.background.R.attr.logo, com.velsavel.video.background.R.attr.logoDescription, com.velsavel.video.background.R.attr.maxButtonHeight, com.velsavel.video.background.R.attr.menu, com.velsavel.video.background.R.attr.navigationContentDescription, com.velsavel.video.background.R.attr.navigationIcon, com.velsavel.video.background.R.attr.popupTheme, com.velsavel.video.background.R.attr.subtitle, com.velsavel.video.background.R.attr.subtitleTextAppearance, com.velsavel.video.background.R.attr.subtitleTextColor, com.velsavel.video.background.R.attr.title, com.velsavel.video.background.R.attr.titleMargin, com.velsavel.video.background.R.attr.titleMarginBottom, com.velsavel.video.background.R.attr.titleMarginEnd, com.velsavel.video.background.R.attr.titleMarginStart, com.velsavel.video.background.R.attr.titleMarginTop, com.velsavel.video.background.R.attr.titleMargins, com.velsavel.video.background.R.attr.titleTextAppearance, com.velsavel.video.background.R.attr.titleTextColor};
	/**
	 * Framework theme 0 and focusable 1, then app paddingEnd 2, paddingStart 3 and theme 4, so the
	 * two theme copies are at 0 and 4.
	 */
	public static final int[] VIEW_PADDING_ATTRS = {android.R.attr.theme, android.R.attr.focusable, com.velsavel.video.background.R.attr.paddingEnd, com.velsavel.video.background.R.attr.paddingStart, com.velsavel.video.background.R.attr.theme};
	/**
	 * The framework background is at 0, then app backgroundTint 1 and backgroundTintMode 2.
	 */
	public static final int[] VIEW_BACKGROUND_TINT_ATTRS = {android.R.attr.background, com.velsavel.video.background.R.attr.backgroundTint, com.velsavel.video.background.R.attr.backgroundTintMode};
	/**
	 * Three framework entries: id 0, layout 1, inflatedId 2.
	 */
	public static final int[] ANDROID_ENABLED_ATTRS = {android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};
	/**
	 * Two app-only entries: color at 0 and fontSize at 1.
	 */
	public static final int[] COLOR_SIZE_ATTRS = {com.velsavel.video.background.R.attr.color, com.velsavel.video.background.R.attr.fontSize};

	/**
	 * Returns a future that is completed from the given deferred value once it finishes.
	 */
	public static CompleterFuture toListenableFuture(DeferredValue deferred) {
		// The completer is built first because the future's constructor takes it. The future is
		// then stored back into the completer on the next lines, so each holds the other before
		// the handler is attached.
		FutureCompleter completer = new FutureCompleter();
		CompleterFuture future = new CompleterFuture(completer);
		// The back-link must be set before onCompletion is called, since the handler is given this
		// completer and may use it to reach the future as soon as it is registered.
		completer.future = future;
		// The tag holds the handler class while registration is in progress. It is replaced by the
		// string below only if onCompletion returns normally, so after a throw the completer keeps
		// the class as its tag.
		completer.tag = listenable.DeferredResolver.class;
		try {
			// The handler gets both the completer and the deferred value it observes. If
			// onCompletion throws, control jumps to the catch block and the tag update on the next
			// line is skipped.
			deferred.onCompletion(new listenable.DeferredCompletionHandler(completer, deferred));
			// Runs only after the handler was registered without an exception.
			completer.tag = "Deferred.asListenableFuture";
		} catch (Exception e) {
			// Registering the handler failed: fail the future with that exception.
			ResolvableFuture state = future.delegate;
			// The caught exception is wrapped as the failure value so the delegate future can hold
			// it in its single value slot.
			ResolvableFuture.Failure aFailure = new ResolvableFuture.Failure(e);
			// The compare-and-swap installs the failure only while the delegate's value is still
			// null. If the future already holds a result by this point, the swap returns false and
			// that result is kept.
			if (ResolvableFuture.ATOMIC_HELPER.casValue(state, null, aFailure)) {
				// Only the call whose swap succeeded runs completion, so this path finishes the
				// future at most once.
				ResolvableFuture.complete(state);
			}
		}
		// The caller gets the same future in both paths: already failed if registration threw,
		// otherwise not yet done by this method.
		return future;
	}

	/**
	 * The activity argument is never read, so any value, including null, is accepted and nothing
	 * changes.
	 */
	@Override
	public void registerSelf(Activity activity) {

	}
}
