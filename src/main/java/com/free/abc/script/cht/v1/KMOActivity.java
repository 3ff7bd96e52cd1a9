/*
 * Runs a full-screen Android alphabet-learning activity. onCreate scales an 800x480 design area to
 * the real display, then loads short clips into a SoundPool and keeps their ids in arrays. It then
 * installs a custom view and a right-aligned ad banner on top of it. The fields hold state for
 * each screen (start menu, recommendations, marker board, quiz screens, story, writing pages,
 * music, exit dialog): show flags, fade counters, and button tables of six ints whose row counts
 * match their label arrays. Three daemon timers bump shared counters every 1 s, 100 ms and 70 ms,
 * and the 1 s task also counts down whichever exercise has started. The back key switches between
 * the start menu and the exit dialog, and onDestroy cancels the timers and releases both audio
 * players.
 */
package com.free.abc.script.cht.v1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class KMOActivity extends Activity {

	/**
	 * Design resolution. Every layout table and bound in this class uses an 800x480 space, and
	 * onCreate divides the real screen size by these two numbers to get width_ratio, height_ratio
	 * and common_ratio.
	 */
	private final static int fix_screen_width = 800, fix_screen_height = 480;
    private AdView mAdView;

	//common variable
	private Drawable forbid_pic01;
	/**
	 * Shared pictures. Apart from forbid_pic01, which MedicalView draws when it is non-null, none
	 * of these fields are assigned in the code here, so they stay null until set.
	 */
	private Drawable flag_pic01;
	private Drawable clock_pic01;
	public int getAction_value;
	Drawable white_color_pic02;

	//word variable
	private Drawable[][] en_white_pic = new Drawable[2][26];
	private Drawable[][] en_pink_pic = new Drawable[2][26];
	private Drawable[][] script_white_pic = new Drawable[2][26];
	private Drawable[][] script_pink_pic = new Drawable[2][26];
	/**
	 * Sound ids for spoken numbers. onCreate fills only row 2, at indices 0–10, 12, 13 and 17;
	 * every other slot in all three rows stays 0.
	 */
	int[][] number_voice = new int[3][20];
	/**
	 * 26 letters. read_count_max below is defined as en_word_max, so the reading counter's upper
	 * bound changes together with this value.
	 */
	private final static int en_word_max = 26, en_len_x = 110, en_len_y = 73;
	private final static int en_pic_x = 70, en_pic_y = 70, en_word_x_set = 35, en_word_y_set = 70;
	public int glisten_time_count = 0, glisten_time_record = 0;
	private int en_word_select = 0, en_word_together = 0;
	private int en_word_x = en_word_x_set, en_word_y = en_word_y_set;
	private int read_count = 0, read_count_temp = 0;
	private final static int read_count_min = 0, read_count_max = en_word_max;
	/**
	 * read_state_count is fixed when the object is built: multiple_time is 4 at that moment, so it
	 * becomes 8. Changing multiple_time later does not update read_state_count.
	 */
	public int multiple_time = 4, read_state = 0, read_state_count = multiple_time*2;
	public int read_time_record = 0;
	public int voc_play_flag = 0, voice_select = 0;

	/**
	 * Letter voice ids. onCreate loads the 26 clips into row 0 only, so row 1 keeps the default 0
	 * in every slot.
	 */
	private int[][] en_voice = new int[2][26];
	/**
	 * Pass and fail clips. onCreate fills both rows of each array with five ids, so every slot of
	 * these two arrays holds a loaded sound.
	 */
	private int[][] pass_voice = new int[2][5];
	private int[][] fail_voice = new int[2][5];
	private int[] read_light_item = new int[3];

	//Read Chapter
	private int chapter_pen_color = Color.BLUE; 
	private int chapter_pen_size = 12; 
	private int chapter_blackboard_clear = 0;
	private final static int chapter_max = 12;
	/**
	 * Blackboard rectangle in design coordinates: x 319..781 and y 139..401, an area of 462 by
	 * 262. The operate blackboard constants further down are defined from these.
	 */
	private final static int 	chapter_blackboard_left = 319, chapter_blackboard_right = 781, 
											chapter_blackboard_up = 139, chapter_blackboard_down = 401;
	private int chapter_background_index = 0, chapter_teach = 0;
	
	/**
	 * 26 drawable resource ids at indices 0–25, one per letter slot (en_word_max is also 26).
	 * operate_background_pic below has the same length for the capital-letter tables.
	 */
	private int[] chapter_background_pic = new int[]{
			R.drawable.lowercase_tbl_a00, R.drawable.lowercase_tbl_a01, R.drawable.lowercase_tbl_a02, R.drawable.lowercase_tbl_a03, R.drawable.lowercase_tbl_a04,
			R.drawable.lowercase_tbl_a05, R.drawable.lowercase_tbl_a06, R.drawable.lowercase_tbl_a07, R.drawable.lowercase_tbl_a08, R.drawable.lowercase_tbl_a09,
			R.drawable.lowercase_tbl_a10, R.drawable.lowercase_tbl_a11, R.drawable.lowercase_tbl_a12, R.drawable.lowercase_tbl_a13, R.drawable.lowercase_tbl_a14,
			R.drawable.lowercase_tbl_a15, R.drawable.lowercase_tbl_a16, R.drawable.lowercase_tbl_a17, R.drawable.lowercase_tbl_a18, R.drawable.lowercase_tbl_a19,
			R.drawable.lowercase_tbl_a20, R.drawable.lowercase_tbl_a21, R.drawable.lowercase_tbl_a22, R.drawable.lowercase_tbl_a23, R.drawable.lowercase_tbl_a24,
			R.drawable.lowercase_tbl_a25
			};
	private int[] chapter_item_light = new int[7];
	public int adv_ex_state = 0;
	public int adv_ex_time_count = 0, adv_ex_time_record = 0;

	//Write Operate
	private int operate_pen_color = Color.BLUE; 
	private int operate_pen_size = 12; 
	private int operate_blackboard_clear = 0;
	/**
	 * Defined from the chapter constants, so editing those chapter values moves this rectangle as
	 * well.
	 */
	private final static int 	operate_blackboard_left = chapter_blackboard_left, operate_blackboard_right = chapter_blackboard_right, 
											operate_blackboard_up = chapter_blackboard_up, operate_blackboard_down = chapter_blackboard_down;
	private int operate_background_index = 0, operate_teach = 0;

	private int[] operate_background_pic = new int[]{
			R.drawable.capital_tbl_a00, R.drawable.capital_tbl_a01, R.drawable.capital_tbl_a02, R.drawable.capital_tbl_a03, R.drawable.capital_tbl_a04,
			R.drawable.capital_tbl_a05, R.drawable.capital_tbl_a06, R.drawable.capital_tbl_a07, R.drawable.capital_tbl_a08, R.drawable.capital_tbl_a09,
			R.drawable.capital_tbl_a10, R.drawable.capital_tbl_a11, R.drawable.capital_tbl_a12, R.drawable.capital_tbl_a13, R.drawable.capital_tbl_a14,
			R.drawable.capital_tbl_a15, R.drawable.capital_tbl_a16, R.drawable.capital_tbl_a17, R.drawable.capital_tbl_a18, R.drawable.capital_tbl_a19,
			R.drawable.capital_tbl_a20, R.drawable.capital_tbl_a21, R.drawable.capital_tbl_a22, R.drawable.capital_tbl_a23, R.drawable.capital_tbl_a24,
			R.drawable.capital_tbl_a25
			};
	
	private int[] operate_item_light = new int[7];

	private int random_function = 0;

	//screen control
	public int x_cursor_temp = 0, y_cursor_temp = 0, random_temp01 = 0;
	public int position_x1 = 10, position_y1 = 20, position_x2 = 70, position_y2 = 20;
	
	public int pointerCount = 0, pointer_max = 3;
	
	public int clear_screen = 1, pic_flag = 1;
	
	/**
	 * Placeholder size. onCreate overwrites both fields with the display's pixel size before any
	 * ratio is computed.
	 */
	public int screen_width = 320, screen_height = 240;
	public int final_width = 0, final_height = 0;
	public int screen_left = 0, screen_top = 0, screen_right = 0, screen_bottom = 0;
	/**
	 * Remain 1 until onCreate computes them. MedicalView reads width_ratio and height_ratio, so a
	 * draw before onCreate would use an unscaled size.
	 */
	public double width_ratio = 1, height_ratio = 1, common_ratio = 1;
	
    private final static int ad_height = 50;
   	/**
   	 * Starts equal to the 50-unit ad_height constant.
   	 */
   	public int ad_top01 = ad_height;

	//Touch set
	public int touch_up = 0, touch_down = 0, i = 0, j = 0, k = 0, m = 0, n = 0, t = 0, h = 0, get_value = 0;
	public double distance01 = 0;
	
    public int grid_x = 80, grid_y = 80, gridx_size = 80, gridy_size = 80;
    public int arrow01_x = 10, arrow01_y = 380;
    public int arrow01_x_shift = 10, arrow01_y_shift = 20;
    public int arrow01_w = 50, arrow01_h = 100;
    public int arrow01_w_scale = 2, arrow01_h_scale = 2;
    public int arrow01_degree = 0,arrow01_degree_shift = 5;
    public int touch_flag01 = 0, background_limpid_flag01 = 0;
    private final static int range_line_y1_set = 85, range_line_y2_set = 355;
    
	public int action_first_flag = 1;
	public int item_touch_flag01 = 0, item_touch_x = 0, item_touch_y = 0;

	private final static int touchxy_max = 255;
	public int touch_count = 0;
	/**
	 * 255 rows of six ints each. onCreate zeroes column 0 of the first three rows, the same count
	 * as pointer_max.
	 */
	int[][] touchxy = new int[touchxy_max][6];
	int fade_max = 255;
	
	/*
	 * game start variable
	 */
	int start_menu_flag = 1;
	private int start_item_count = 0, start_item_time_record = 0;
	int start_first_flag = 1;
	private int start_item_select01 = 255;
	/**
	 * start_fade_in_count is initialised from a constant declared two lines below. This is legal
	 * because that constant is a static compile-time value, so the counter starts at 1. Every
	 * screen repeats this pattern: its counter starts at the _default value 1, next to a _set
	 * value of 15.
	 */
	private int word_color01 = 5, word_color02 = 5, word_color_step = 5, start_fade_in_count = start_fade_in_count_default;
	private final static int start_fade_in_count_set = 15;
	private final static int start_fade_in_count_default = 1;
	private Drawable[] start_item_pic01 = new Drawable[11];

	private int[] start_light_item = new int[1];
	/**
	 * 11 rows, the same count as start_item_str and start_item_pic01, so one index addresses a
	 * button's numbers, label and picture. If the first four numbers are read as x, y, width and
	 * height, the bottom-right row {640,400,160,80} ends exactly at 800 and 480.
	 */
	private int[][] start_item01 = {
			{320,240,160,80,16,53},
			{0,320,160,80,16,53},
			{160,320,160,80,16,53},
			{320,320,160,80,16,53},
			{480,320,160,80,16,53},
			{640,320,160,80,16,53},
			{0,400,160,80,16,53},
			{160,400,160,80,16,53},
			{320,400,160,80,16,53},
			{480,400,160,80,16,53},
			{640,400,160,80,16,53}
								};
	/**
	 * Button labels in row order. Index 0 matches start_item01[0], and so on through index 10.
	 */
	private String[] start_item_str = {
											"字母朗讀","大寫筆畫","大寫猜題","大寫問答",
											"小小畫家","好康推薦",
											"小寫筆畫","小寫猜題","小寫問答",
											"音樂音效","離開學堂"
									   };

	/*
	 * recommend variable
	 */
	int recommend_first_flag = 1, recommend_load_flag = 1;
	/**
	 * recommend_item_select01 and the other *_select01 fields start at 255, which lies outside
	 * every button table's index range (the longest table has 40 rows).
	 */
	int recommend_table_select = 0, recommend_item_touch_flag = 0, recommend_menu_flag = 0;
	int recommend_item_select01 = 255;
	int recommend_fade_in_count = recommend_fade_in_count_default;

	private final static int recommend_fade_in_count_set = 15;
	private final static int recommend_fade_in_count_default = 1;
	
	int[] recommend_light_item = new int[2];
	Drawable[] recommend_item_pic01 = new Drawable[13];


	/**
	 * 13 rows, matching the 13 labels in recommend_item_str and the 13 slots of
	 * recommend_item_pic01. The first eight form a column at x 0 with y steps of 60, and the last
	 * four share y 420.
	 */
	int[][] recommend_item01 = {
			{0,0,160,60,15,41},
			{0,60,160,60,15,41},
			{0,120,160,60,15,41},
			{0,180,160,60,15,41},
			{0,240,160,60,15,41},
			{0,300,160,60,15,41},
			{0,360,160,60,15,41},
			{0,420,160,60,15,41},
			{160,0,160,60,15,41},
			{160,420,200,60,15,41},
			{360,420,160,60,15,41},
			{520,420,160,60,15,41},
			{680,420,120,60,15,41}
	};
	
	String[] recommend_item_str = {
									"幼 教 類",
									"注 音 類",
									"英 文 類",
									"數 學 類",
									"日 文 類",
									"遊 戲 類",
									"基 測 類",
									"練 習 簿",
									"其 他 類",
									"感 謝 支 持",
									"上 一 個",
									"下 一 個",
	                               "退  出"
	         };

	/**
	 * 53 titles, the same count as software_url, so a single index can address both arrays.
	 */
	String[] recommend_game_name = {
									"動  物  小  學  堂",
									"水  果  小  學  堂",
									"123 數 字 小 學 堂",
									"123 數 數 小 學 堂",
									"時  鐘  小  學  堂",
									"顏  色  小  學  堂",
									"形  狀  小  學  堂",
									"注音符號小學堂",
									"注音學堂《發音篇》",
									"注音學堂《遊樂篇》",
									"ABC英文字母小學堂 - 基礎篇",
									"ABC英文字母小學堂 - 遊樂篇",
									"ABC英文字母小學堂-書寫體篇",
									"KK 音標小學堂",
									"KK 音標小學堂《發音篇》",
									"KK 音標小學堂《範例篇》",
									"英文數字小學堂",
									"英文序數小學堂",
									"九九乘法小學堂",
									"加  法  小  學  堂",
									"減  法  小  學  堂",
									"乘  法  小  學  堂",
									"除  法  小  學  堂",
									"四則運算小學堂",
									"分數小學堂《基礎篇》",
									"分數小學堂《進階篇》",
									"分數加法小學堂",
									"分數減法小學堂",
									"分數乘法小學堂",
									"分數除法小學堂",
									"五十音小學堂《平假名篇》",
									"五十音小學堂《片假名篇》",
									"黃色小鴨遊台灣",
									"黃色小鴨火山危機",
									"三國志《草船借箭》",
									"聖誕拼圖遊樂園",
									"動物拼圖遊樂園",
									"水果拼圖遊樂園",
									"ABC 英文字母順序排列比賽",
									"101國中基測國文科",
									"101國中基測英語科",
									"101國中基測數學科",
									"101國中基測社會科",
									"101國中基測自然科",
									"注音符號練習簿",
									"ABC英文字母練習簿",
									"日文五十音練習簿",
									"123數字練習簿",
									"一二三中文數字練習簿",
									"壹貳參中文大寫數字練習簿",
									"兩岸用語小學堂《3C篇》",
									"兩岸用語小學堂《飲食篇》",
									"兩岸用語小學堂《購物篇》"
			
	         };
	/**
	 * 53 store-page URL strings, the same length as recommend_game_name.
	 */
	private String[] software_url = {
		"https://play.google.com/store/apps/details?id=com.free.animal.school.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.fruit.school.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.number2word.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.count123.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.clock.time.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.color.identify.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.shape.identify.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.mps.word.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.mps.pronounce.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.mps.game.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.abc.word.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.abc.arrange.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.abc.script.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.kk.phonetic.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.kk.pronounce.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.kk.example.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.en2number.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.en2ordinal.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.mul99tab.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.add123.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.sub123.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.mul123.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.div123.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.four.arithmetic.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.fraction.base.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.fraction.advanced.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.fraction.add.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.fraction.sub.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.fraction.mul.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.fraction.div.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.jp.hiragana.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.jp.katakana.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.duck2taiwan.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.duck2collect.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.arrow2ship.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.xmas.jigsaw.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.animal.jigsaw.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.fruit.jigsaw.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.abc.jigsaw.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.test2chinese101.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.test2english101.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.test2math101.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.test2society101.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.test2nature101.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.ex.mpsbook.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.ex.enbook.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.ex.jpbook.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.ex.numberbook.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.ex.cht123book.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.ex.big123book.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.diff.strait3c.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.diff.straitfood.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.diff.straitshopping.cht.v1"
	};
//-------------------------------------------------------------------------------------------
	/*
	 * marker initial
	 */
	private int marker_pen_color = Color.WHITE; 
	private int marker_pen_size = 3;
	private int marker_blackboard_clear = 0, marker_blackboard_eraser = 0;
	/**
	 * Marker drawing area: x 16..784 and y 79..404, giving 768 by 325 design units.
	 */
	private final static int 	marker_blackboard_left = 16, marker_blackboard_right = 784, 
											marker_blackboard_up = 79, marker_blackboard_down = 404;
	private final static int marker_fade_in_count_set = 15;
	private final static int marker_fade_in_count_default = 1;
	
	private int[] marker_item_light = new int[4];
	private int marker_first_flag = 1, marker_load_flag = 1, marker_menu_flag = 0;
	private int marker_item_select01 = 255, marker_fade_in_count = marker_fade_in_count_default;
	private Drawable[] marker_item_pic01 = new Drawable[17];

	/**
	 * 17 rows, matching marker_item_str and marker_item_pic01. The first ten are 50-wide cells at
	 * y 420 that span x 0..500, one for each of the ten "●" labels.
	 */
	private int[][] marker_item01 = {
			{0,420,50,60,13,45},
			{50,420,50,60,13,45},
			{100,420,50,60,13,45},
			{150,420,50,60,13,45},
			{200,420,50,60,13,45},
			{250,420,50,60,13,45},
			{300,420,50,60,13,45},
			{350,420,50,60,13,45},
			{400,420,50,60,13,45},
			{450,420,50,60,13,45},
			{500,420,100,60,10,45},
			{600,420,100,60,10,45},
			{700,420,100,60,10,45},
			{0,0,100,60,10,45},
			{100,0,50,60,5,45},
			{150,0,50,60,5,45},
			{200,0,50,60,5,45}
								};
	private String[] marker_item_str = {
											"●","●","●","●","●",
											"●","●","●","●","●",
											"板擦","清除","離開",
											"粉筆", "粗", "中", "細"
	                                   };
	
	/**
	 * Ten colours, the same count as the "●" labels that open marker_item_str, so swatch index i
	 * lines up with colour i.
	 */
	private int[] marker_color = {
			Color.RED, Color.rgb(0xff, 0x61, 0), Color.YELLOW, Color.GREEN, Color.BLUE, 
			Color.BLACK, Color.WHITE, Color.rgb(0xa0, 0x20, 0xf0), Color.rgb(0xA0, 0x52, 0x2D), Color.rgb(0xff, 0xc0, 0xcb)
	                       };
	
//-----------------------------------------------------------------------------------------------
	/*
	 * talk variable
	 */
	private Drawable talk_pass_pic01, talk_fail_pic01;
	private int talk_word_index = 0;
	private int[] talk_item_light = new int[3];
	private int[] talk_ex_index = new int[26];
	private int talk_ex_start = 0, talk_ex_respond_flag = 0, new_talk_ex_flag = 0, talk_ex_count = 0, talk_ex_score01 = 0, talk_ex_select = 0;
	private final static int talk_ex_count_max = 25;
	/**
	 * 26 answer keys plus 4 control buttons give 30, which equals the rows in talk_item01 and the
	 * entries in talk_item_str. The guess, say and ask screens repeat these numbers.
	 */
	private final static int talk_key_item = 26, talk_normal_item = 4;
	/**
	 * Evaluates to 26 - 1 = 25, the last valid index of talk_ex_index and the same value as
	 * talk_ex_count_max.
	 */
	private int talk_ex_get_limit = talk_ex_index.length - 1;
	public int talk_ex_state = 0;
	public int talk_ex_time_count = 0, talk_ex_time_record = 0;
	private final static int talk_ex_time_set = 22;
	private final static int talk_ex_x_len = 120, talk_ex_y_len = 30;
	private int talk_ex_error_count = 0;
	private final static int talk_ex_error_x_set = 45, talk_ex_error_y_set = 202;
	private int talk_ex_error_x = talk_ex_error_x_set, talk_ex_error_y = talk_ex_error_y_set;
	/**
	 * Holds up to 100 error entries, four times the 25-question count above.
	 */
	private int[] talk_ex_error_record = new int[100];
	private int talk_first_flag = 1, talk_load_flag = 1, talk_menu_flag = 0, talk_item_sub = 0;
	private int talk_item_select01 = 255;
	private int talk_fade_in_count = talk_fade_in_count_default;
	private final static int talk_fade_in_count_set = 15;
	private final static int talk_fade_in_count_default = 1;
	
	private Drawable[][] talk_item_pic01 = new Drawable[5][2];
	private int talk_item_set = 0;
	
	/**
	 * Rows 0–3 are the start, correct, exit and answer buttons. Rows 4–29 form a four-column grid
	 * at x 500, 575, 650 and 725, with y running from 60 to 420 in steps of 60. The 26th cell
	 * lands at (575,420).
	 */
	private int[][] talk_item01 = {
			{0,400,166,80,29,53},
			{167,400,166,80,29,53},
			{334,400,166,80,29,53},
			{650,420,150,60,21,43},
			{500,60,75,60,5,45},
			{575,60,75,60,5,45},
			{650,60,75,60,5,45},
			{725,60,75,60,5,45},
			{500,120,75,60,5,45},
			{575,120,75,60,5,45},
			{650,120,75,60,5,45},
			{725,120,75,60,5,45},
			{500,180,75,60,5,45},
			{575,180,75,60,5,45},
			{650,180,75,60,5,45},
			{725,180,75,60,5,45},
			{500,240,75,60,5,45},
			{575,240,75,60,5,45},
			{650,240,75,60,5,45},
			{725,240,75,60,5,45},
			{500,300,75,60,5,45},
			{575,300,75,60,5,45},
			{650,300,75,60,5,45},
			{725,300,75,60,5,45},
			{500,360,75,60,5,45},
			{575,360,75,60,5,45},
			{650,360,75,60,5,45},
			{725,360,75,60,5,45},
			{500,420,75,60,5,45},
			{575,420,75,60,5,45}
								};
	private String[] talk_item_str = {
											"開　始","訂　正","退　出",
											"作　答","1","2","3","4","5","6","7","8","9",
											"10","11","12","13","14","15","16","17","18",
											"19","20","21","22","23","24","25","26"
									   };
//-----------------------------------------------------------------------------------------------
	/*
	 * story variable
	 */
	private int story_first_flag = 1, story_load_flag = 1, story_menu_flag = 0, story_item_sub = 0;
	private int story_item_count = 0, story_item_time_record = 0;
	private int story_item_select01 = 255;
	private int story_fade_in_count = story_fade_in_count_default;
	private final static int story_fade_in_count_set = 15;
	private final static int story_fade_in_count_default = 1;
	
	private Drawable[][] story_item_pic01 = new Drawable[8][2];
	
	private int[][] story_item01 = {
			{0,380,100,100,14,65},
			{100,380,100,100,14,65},
			{200,380,100,100,14,63},
			{300,380,100,100,14,63},
			{400,380,100,100,14,65},
			{500,380,100,100,14,65},
			{600,380,100,100,14,63},
			{700,380,100,100,14,63}
								};
	
	/**
	 * Eight labels, matching the eight rows of story_item01 and the first dimension of
	 * story_item_pic01.
	 */
	private String[] story_item_str = {
											"開始","停止","大寫","小寫","大小","增加","減少","退出"
									   };
//-----------------------------------------------------------------------------------------------
	/*
	 * operate variable
	 */
	private int operate_first_flag = 1, operate_load_flag = 1, operate_menu_flag = 0, operate_item_sub = 0;
	private int operate_item_select01 = 255;
	private int operate_fade_in_count = operate_fade_in_count_default;
	private final static int operate_fade_in_count_set = 15;
	private final static int operate_fade_in_count_default = 1;
	
	private Drawable[][] operate_item_pic01 = new Drawable[15][2];
	private int operate_item_set = 0;
	
	/**
	 * 40 rows: 14 control buttons followed by 26 letter cells. The letter cells are 75 by 68, laid
	 * out four across at x 0..225 with y from 4 to 412 in steps of 68. The count matches the 40
	 * labels in operate_item_str.
	 */
	private int[][] operate_item01 = {
			{620,60,60,60,12,43},
			{680,60,60,60,12,43},
			{740,60,60,60,12,43},
			{300,420,100,60,14,43},
			{400,420,100,60,14,43},
			{500,420,100,60,14,43},
			{600,420,100,60,14,43},
			{700,420,100,60,14,43},
			{300,60,140,60,25,43},
			{440,60,60,60,12,43},
			{500,60,60,60,12,43},
			{560,60,60,60,12,43},
			{150,412,75,68,20,46},
			{225,412,75,68,20,46},
			{0,4,75,68,5,45},
			{75,4,75,68,5,45},
			{150,4,75,68,5,45},
			{225,4,75,68,5,45},
			{0,72,75,68,5,45},
			{75,72,75,68,5,45},
			{150,72,75,68,5,45},
			{225,72,75,68,5,45},
			{0,140,75,68,5,45},
			{75,140,75,68,5,45},
			{150,140,75,68,5,45},
			{225,140,75,68,5,45},
			{0,208,75,68,5,45},
			{75,208,75,68,5,45},
			{150,208,75,68,5,45},
			{225,208,75,68,5,45},
			{0,276,75,68,5,45},
			{75,276,75,68,5,45},
			{150,276,75,68,5,45},
			{225,276,75,68,5,45},
			{0,344,75,68,5,45},
			{75,344,75,68,5,45},
			{150,344,75,68,5,45},
			{225,344,75,68,5,45},
			{0,412,75,68,5,45},
			{75,412,75,68,5,45}
								};
	
	private String[] operate_item_str = {
											"藍","綠","紅","筆畫", "練習", "發音","清除","離開",
											"粉  筆", "粗","中","細","＜","＞",
											"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"
									     };
//-----------------------------------------------------------------------------------------------
	/*
	 * music variable
	 */
	private Drawable music_pic01, sound_pic01;
	private int music_fade_in_count = music_fade_in_count_default;
	private final static int music_fade_in_count_set = 15;
	private final static int music_fade_in_count_default = 1;
	private int music_item_count = 0, music_item_time_record = 0;
	private int music_menu_flag = 0, music_load_flag = 1, music_first_flag = 1;
	private int music_item_select01 = 255;
	private int music_enable = 1;
	int sound_enable = 1;
	
	private int music_zoom = 0, sound_zoom = 0; 
	private int icon_move_count = icon_move_count_set; 
	private int icon_move_time_record = 0;
	private final static int icon_move_count_set = 1;
	private final static int music_limit_left = 80, music_limit_right = 708, music_limit_up = 250, music_limit_down = 310;
	private final static int sound_limit_left = 300, sound_limit_right = 730, sound_limit_up = 69, sound_limit_down = 232;
	/**
	 * Starting icon positions: music at 708-198 = 510, 310 and sound at 730-120 = 610, 232. Each
	 * sits on the lower limit of its box.
	 */
	private final static int music_addr_x_set = music_limit_right-198, music_addr_y_set = music_limit_down;
	private final static int sound_addr_x_set = sound_limit_right-120, sound_addr_y_set = sound_limit_down;
	private int music_addr_x = music_addr_x_set, music_addr_y = music_addr_y_set;
	private int sound_addr_x = sound_addr_x_set, sound_addr_y = sound_addr_y_set;
	private final static int music_pic_x = 60, music_pic_y = 60, sound_pic_x = 60, sound_pic_y = 60;
	private int music_move_x = 10, music_move_y = 2, sound_move_x = 20, sound_move_y = 20, sound_pic_degree = 0;
	private Drawable[] music_item_pic01 = new Drawable[3];

	/**
	 * Three music buttons and, further down, two exit buttons. Each table has as many rows as its
	 * picture array has slots.
	 */
	private int[][] music_item01 = {
			{400,390,80,80,37,63},
			{500,390,80,80,37,63},
			{600,390,80,80,37,63}
								};
//-----------------------------------------------------------------------------------------------
	/*
	 * game exit variable
	 */
	private int game_exit_fade_in_count = game_exit_fade_in_count_default;
	private final static int game_exit_fade_in_count_set = 15;
	private final static int game_exit_fade_in_count_default = 1;
	private int game_exit_flag = 0, game_exit_load_flag = 1, game_exit_first_flag = 1;
	private int game_exit_item_select01 = 255;
	private Drawable[] game_exit_item_pic01 = new Drawable[2];

	private int[][] game_exit_item01 = {
			{600,210,80,80,37,63},
			{600,310,80,80,37,63}
								};
//-----------------------------------------------------------------------------------------------
	/*
	 * guess variable
	 */
	private Drawable guess_pass_pic01, guess_fail_pic01;
	private int guess_word_index = 0;
	private int[] guess_item_light = new int[3];
	private int[] guess_ex_index = new int[26];
	private int guess_ex_start = 0, guess_ex_respond_flag = 0, new_guess_ex_flag = 0, guess_ex_count= 0, guess_ex_score01 = 0, guess_ex_select = 0;
	private final static int guess_ex_count_max = 25;
	private final static int guess_key_item = 26, guess_normal_item = 4;
	private int guess_ex_get_limit = guess_ex_index.length - 1;
	public int guess_ex_state = 0;
	public int guess_ex_time_count = 0, guess_ex_time_record = 0;
	private final static int guess_ex_time_set = 22;
	private final static int guess_ex_x_len = 120, guess_ex_y_len = 30;
	private int guess_ex_error_count = 0;
	private final static int guess_ex_error_x_set = 45, guess_ex_error_y_set = 202;
	private int guess_ex_error_x = guess_ex_error_x_set, guess_ex_error_y = guess_ex_error_y_set;
	private int[] guess_ex_error_record = new int[100];
	private int guess_first_flag = 1, guess_load_flag = 1, guess_menu_flag = 0, guess_item_sub = 0;
	private int guess_item_select01 = 255;
	private int guess_fade_in_count = guess_fade_in_count_default;
	private final static int guess_fade_in_count_set = 15;
	private final static int guess_fade_in_count_default = 1;
	
	private Drawable[][] guess_item_pic01 = new Drawable[5][2];
	private int guess_item_set = 0;
	
	/**
	 * Same 30-row layout as talk_item01: four controls, then the 26-cell answer grid.
	 */
	private int[][] guess_item01 = {
			{0,400,166,80,29,53},
			{167,400,166,80,29,53},
			{334,400,166,80,29,53},
			{650,420,150,60,21,43},
			{500,60,75,60,5,45},
			{575,60,75,60,5,45},
			{650,60,75,60,5,45},
			{725,60,75,60,5,45},
			{500,120,75,60,5,45},
			{575,120,75,60,5,45},
			{650,120,75,60,5,45},
			{725,120,75,60,5,45},
			{500,180,75,60,5,45},
			{575,180,75,60,5,45},
			{650,180,75,60,5,45},
			{725,180,75,60,5,45},
			{500,240,75,60,5,45},
			{575,240,75,60,5,45},
			{650,240,75,60,5,45},
			{725,240,75,60,5,45},
			{500,300,75,60,5,45},
			{575,300,75,60,5,45},
			{650,300,75,60,5,45},
			{725,300,75,60,5,45},
			{500,360,75,60,5,45},
			{575,360,75,60,5,45},
			{650,360,75,60,5,45},
			{725,360,75,60,5,45},
			{500,420,75,60,5,45},
			{575,420,75,60,5,45}
								};
	private String[] guess_item_str = {
											"開　始","訂　正","退　出",
											"作　答","1","2","3","4","5","6","7","8","9",
											"10","11","12","13","14","15","16","17","18",
											"19","20","21","22","23","24","25","26"
									   };
	//-----------------------------------------------------------------------------------------------
	/*
	 * say variable
	 */
	private Drawable say_pass_pic01, say_fail_pic01;
	private int say_word_index = 0;
	private int say_question_flag = 0, say_question = 0;
	private int say_prompt_flag = 0;
	private int[] say_item_light = new int[3];
	private int[] say_ex_index = new int[26];
	private int say_ex_start = 0, say_ex_respond_flag = 0, new_say_ex_flag = 0, say_ex_count = 0, say_ex_score01 = 0, say_ex_select = 0;
	private final static int say_ex_count_max = 25;
	private final static int say_key_item = 26, say_normal_item = 4;
	private int say_ex_get_limit = say_ex_index.length - 1;
	public int say_ex_state = 0;
	public int say_ex_time_count = 0, say_ex_time_record = 0;
	private final static int say_ex_time_set = 22;
	private final static int say_ex_x_len = 120, say_ex_y_len = 30;
	private int say_ex_error_count = 0;
	private final static int say_ex_error_x_set = 45, say_ex_error_y_set = 202;
	private int say_ex_error_x = say_ex_error_x_set, say_ex_error_y = say_ex_error_y_set;
	private int[] say_ex_error_record = new int[100];
	private int say_first_flag = 1, say_load_flag = 1, say_menu_flag = 0, say_item_sub = 0;
	private int say_item_select01 = 255;
	private int say_fade_in_count = say_fade_in_count_default;
	private final static int say_fade_in_count_set = 15;
	private final static int say_fade_in_count_default = 1;
	
	private Drawable[][] say_item_pic01 = new Drawable[5][2];
	private int say_item_set = 0;
	
	/**
	 * Same layout as talk_item01. Only the second label in say_item_str differs from the talk
	 * labels.
	 */
	private int[][] say_item01 = {
			{0,400,166,80,29,53},
			{167,400,166,80,29,53},
			{334,400,166,80,29,53},
			{650,420,150,60,21,43},
			{500,60,75,60,5,45},
			{575,60,75,60,5,45},
			{650,60,75,60,5,45},
			{725,60,75,60,5,45},
			{500,120,75,60,5,45},
			{575,120,75,60,5,45},
			{650,120,75,60,5,45},
			{725,120,75,60,5,45},
			{500,180,75,60,5,45},
			{575,180,75,60,5,45},
			{650,180,75,60,5,45},
			{725,180,75,60,5,45},
			{500,240,75,60,5,45},
			{575,240,75,60,5,45},
			{650,240,75,60,5,45},
			{725,240,75,60,5,45},
			{500,300,75,60,5,45},
			{575,300,75,60,5,45},
			{650,300,75,60,5,45},
			{725,300,75,60,5,45},
			{500,360,75,60,5,45},
			{575,360,75,60,5,45},
			{650,360,75,60,5,45},
			{725,360,75,60,5,45},
			{500,420,75,60,5,45},
			{575,420,75,60,5,45}
								};
	private String[] say_item_str = {
											"開　始", "提　示", "退　出",
											"作　答", "1","2","3","4","5","6","7","8","9",
											"10","11","12","13","14","15","16","17","18",
											"19","20","21","22","23","24","25","26"
									   };
	//-----------------------------------------------------------------------------------------------
	/*
	 * ask variable
	 */
	private Drawable ask_pass_pic01, ask_fail_pic01;
	private int ask_word_index = 0;
	private int ask_question_flag = 0, ask_question = 0;
	private int ask_prompt_flag = 0;
	private int[] ask_item_light = new int[3];
	private int[] ask_ex_index = new int[26];
	private int ask_ex_start = 0, ask_ex_respond_flag = 0, new_ask_ex_flag = 0, ask_ex_count = 0, ask_ex_score01 = 0, ask_ex_select = 0;
	private final static int ask_ex_count_max = 25;
	private final static int ask_key_item = 26, ask_normal_item = 4;
	private int ask_ex_get_limit = ask_ex_index.length - 1;
	public int ask_ex_state = 0;
	public int ask_ex_time_count = 0, ask_ex_time_record = 0;
	private final static int ask_ex_time_set = 22;
	private final static int ask_ex_x_len = 120, ask_ex_y_len = 30;
	private int ask_ex_error_count = 0;
	private final static int ask_ex_error_x_set = 45, ask_ex_error_y_set = 202;
	private int ask_ex_error_x = ask_ex_error_x_set, ask_ex_error_y = ask_ex_error_y_set;
	private int[] ask_ex_error_record = new int[100];
	private int ask_first_flag = 1, ask_load_flag = 1, ask_menu_flag = 0, ask_item_sub = 0;
	private int ask_item_select01 = 255;
	private int ask_fade_in_count = ask_fade_in_count_default;
	private final static int ask_fade_in_count_set = 15;
	private final static int ask_fade_in_count_default = 1;
	
	private Drawable[][] ask_item_pic01 = new Drawable[5][2];
	private int ask_item_set = 0;
	
	/**
	 * Same layout as say_item01, with identical labels in ask_item_str.
	 */
	private int[][] ask_item01 = {
			{0,400,166,80,29,53},
			{167,400,166,80,29,53},
			{334,400,166,80,29,53},
			{650,420,150,60,21,43},
			{500,60,75,60,5,45},
			{575,60,75,60,5,45},
			{650,60,75,60,5,45},
			{725,60,75,60,5,45},
			{500,120,75,60,5,45},
			{575,120,75,60,5,45},
			{650,120,75,60,5,45},
			{725,120,75,60,5,45},
			{500,180,75,60,5,45},
			{575,180,75,60,5,45},
			{650,180,75,60,5,45},
			{725,180,75,60,5,45},
			{500,240,75,60,5,45},
			{575,240,75,60,5,45},
			{650,240,75,60,5,45},
			{725,240,75,60,5,45},
			{500,300,75,60,5,45},
			{575,300,75,60,5,45},
			{650,300,75,60,5,45},
			{725,300,75,60,5,45},
			{500,360,75,60,5,45},
			{575,360,75,60,5,45},
			{650,360,75,60,5,45},
			{725,360,75,60,5,45},
			{500,420,75,60,5,45},
			{575,420,75,60,5,45}
								};
	private String[] ask_item_str = {
											"開　始", "提　示", "退　出",
											"作　答", "1","2","3","4","5","6","7","8","9",
											"10","11","12","13","14","15","16","17","18",
											"19","20","21","22","23","24","25","26"
									   };
	//-----------------------------------------------------------------------------------------------
	/*
	 * chapter variable
	 */
	private int chapter_menu_flag = 0, chapter_load_flag = 1, chapter_item_sub = 0;
	private int chapter_item_count = 0, chapter_item_time_record = 0;
	private int chapter_first_flag = 1;
	private int chapter_item_select01 = 255, chapter_item_select02 = 255;
	private int chapter_fade_in_count = chapter_fade_in_count_default;
	private final static int chapter_fade_in_count_set = 15;
	private final static int chapter_fade_in_count_default = 1;
	
	private Drawable[][] chapter_item_pic01 = new Drawable[15][2];
	private int chapter_item_set = 0;
	
	/**
	 * Numerically identical to operate_item01, so both writing pages place their 40 buttons in the
	 * same spots.
	 */
	private int[][] chapter_item01 = {
			{620,60,60,60,12,43},
			{680,60,60,60,12,43},
			{740,60,60,60,12,43},
			{300,420,100,60,14,43},
			{400,420,100,60,14,43},
			{500,420,100,60,14,43},
			{600,420,100,60,14,43},
			{700,420,100,60,14,43},
			{300,60,140,60,25,43},
			{440,60,60,60,12,43},
			{500,60,60,60,12,43},
			{560,60,60,60,12,43},
			{150,412,75,68,20,46},
			{225,412,75,68,20,46},
			{0,4,75,68,5,45},
			{75,4,75,68,5,45},
			{150,4,75,68,5,45},
			{225,4,75,68,5,45},
			{0,72,75,68,5,45},
			{75,72,75,68,5,45},
			{150,72,75,68,5,45},
			{225,72,75,68,5,45},
			{0,140,75,68,5,45},
			{75,140,75,68,5,45},
			{150,140,75,68,5,45},
			{225,140,75,68,5,45},
			{0,208,75,68,5,45},
			{75,208,75,68,5,45},
			{150,208,75,68,5,45},
			{225,208,75,68,5,45},
			{0,276,75,68,5,45},
			{75,276,75,68,5,45},
			{150,276,75,68,5,45},
			{225,276,75,68,5,45},
			{0,344,75,68,5,45},
			{75,344,75,68,5,45},
			{150,344,75,68,5,45},
			{225,344,75,68,5,45},
			{0,412,75,68,5,45},
			{75,412,75,68,5,45}
								};
	
	private String[] chapter_item_str = {
											"藍","綠","紅","筆畫", "練習", "發音","清除","離開",
											"粉  筆", "粗","中","細","＜","＞",
											"A","B","C","D","E","F","G","H","I",
											"J","K","L","M","N","O","P","Q","R","S",
											"T","U","V","W","X","Y","Z"
									     };
	//-----------------------------------------------------------------------------------------------
	/*
	 * sound parameter initial
	 */
	
	private MediaPlayer music_mp01 = null;
	/**
	 * Created in onCreate and released in onDestroy. All the *_voice and *_sound ids belong to
	 * this pool and stop working once it is released.
	 */
	SoundPool sound_pool01 = null;
	
	private int touch_sound01 = 0;
	int touch_sound02 = 0;
	private int good_sound01 = 0;

	private int[] oil_sound01 = new int[2];


	//-----------------------------------------------------------------------------------------------

	private int time_count01 = 60, time_state = 1, time_vary_sec = 0, time_vary_70ms = 0, time_vary_100ms = 0;
	
	/**
	 * Each Timer(true) runs its tasks on its own daemon thread. onCreate schedules tasks on
	 * timer02–timer04 and onDestroy cancels those three; a cancelled Timer refuses new schedules.
	 */
	Timer timer01 = new Timer(true);
	Timer timer02 = new Timer(true);
	Timer timer03 = new Timer(true);
	Timer timer04 = new Timer(true);

	// once per second: count down the running exercise timers
	public class timerTask02 extends TimerTask{
		@Override
		public void run() {
			// time_count01 starts at 60 and is decremented only while it is at least 1, so this
			// task never pushes it below 0. The exercise countdowns use "> 1" and so stop at 1.
			if((time_state == 1) && (time_count01 >= 1))
			{
				time_count01--;
			}
			// Each exercise countdown runs only while its *_ex_start flag is 1, so a paused or
			// unstarted exercise keeps its value.
			if((talk_ex_start == 1) && (talk_ex_time_count > 1))
			{
				talk_ex_time_count--;
			}
			if((guess_ex_start == 1) && (guess_ex_time_count > 1))
			{
				guess_ex_time_count--;
			}
			if((say_ex_start == 1) && (say_ex_time_count > 1))
			{
				say_ex_time_count--;
			}
			if((ask_ex_start == 1) && (ask_ex_time_count > 1))
			{
				ask_ex_time_count--;
			}
			
			// Increments every tick whatever state the game is in, giving a free-running seconds
			// counter.
			time_vary_sec++;
		}
	}
	
	public class timerTask03 extends TimerTask{
		@Override
		public void run() {
			// Scheduled every 100 ms in onCreate; it only increments this counter.
			time_vary_100ms++;
		}
	}
	
	public class timerTask04 extends TimerTask{
		@Override
		public void run() {
			// Scheduled every 70 ms in onCreate; it only increments this counter.
			time_vary_70ms++;
		}
	}
	//---------------------------------------------------------------------------------------------
		
	public class MedicalView extends View {

		/**
		 * Plain View with no extra setup; onCreate installs it as the whole content area.
		 */
		public MedicalView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Paints only when clear_screen is 1 and then resets the flag to 0. A later redraw
			// therefore draws nothing new until something sets clear_screen back to 1.
			if( clear_screen == 1 ) {
				
				clear_screen = 0;
				
				// Fills the canvas with opaque white before the picture is drawn.
				canvas.drawARGB(255, 255, 255, 255);
				if( forbid_pic01 != null ) {
					// Scales each axis separately with width_ratio and height_ratio, from the
					// top-left corner. For example, a 100x50 image on a 1280x720 screen becomes
					// 160 by 75.
					forbid_pic01.setBounds(0,0,0+(int)(forbid_pic01.getIntrinsicWidth()*width_ratio),0+(int)(forbid_pic01.getIntrinsicHeight()*height_ratio));
					forbid_pic01.draw(canvas);
				}
			}
		}
	}
//----------------------------------------------------------

	// back and menu keys: back on the start menu opens the exit dialog, otherwise return to the start menu
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	  // Both keys are consumed by returning true, even the menu key on the start menu, where
	  // neither branch runs.
	  if(((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_MENU)) )
	  {
		// Back on the start menu hides the menu and opens the exit dialog, restarting its fade
		// from 1.
		if( (1 == start_menu_flag) && (keyCode == KeyEvent.KEYCODE_BACK) ) {
			game_exit_fade_in_count = game_exit_fade_in_count_default;
			game_exit_flag = 1;
			game_exit_first_flag = 1;
			start_menu_flag = 0;
		}else if(start_menu_flag == 0)
		{ 
			// Reached from any other screen, including the exit dialog, because start_menu_flag is
			// 0 there. It clears every screen flag and reopens the start menu with a fresh fade.
			story_menu_flag = 0;
			operate_menu_flag = 0;
			chapter_menu_flag = 0;
			music_menu_flag = 0;
			game_exit_flag = 0;
			
			say_menu_flag = 0;
			recommend_menu_flag = 0;
			ask_menu_flag = 0;
			talk_menu_flag = 0;
			guess_menu_flag = 0;
			marker_menu_flag = 0;

			start_fade_in_count = start_fade_in_count_default;
			start_menu_flag = 1;
			start_first_flag = 1;
		}	
	    return true;
	  }
	  return super.onKeyDown(keyCode,event);
	}	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 
		// The window feature must be requested before setContentView adds content, so this call
		// has to stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // Each task first runs after 10 ms, then repeats every 1000, 100 or 70 ms.
	    timer02.schedule(new timerTask02(), 10, 1000);
	    timer03.schedule(new timerTask03(), 10, 100);
	    timer04.schedule(new timerTask04(), 10, 70);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Pixel size of the default display at creation time, used for all the scaling below.
		screen_width = displayMetrics.widthPixels;
	    screen_height = displayMetrics.heightPixels;
	    
		// Float division keeps the fraction. For example, 1280 pixels / 800 gives 1.6.
		width_ratio = screen_width / (float)fix_screen_width;
		height_ratio = screen_height / (float)fix_screen_height;
		
		/*
		 * choose best scale
		 */
		if( width_ratio < height_ratio) {
			// Width is the tighter axis. For example, 800x600 gives ratios 1.0 and 1.25, so
			// common_ratio is 1.0 and screen_top is 600 - 480 = 120. All spare height goes above
			// the content, not split in half.
			common_ratio = width_ratio;
			screen_left = 0;
			screen_top = screen_height - (int)(fix_screen_height * common_ratio);
		} else if(height_ratio < width_ratio) {
			// Height is the tighter axis. For example, 1280x720 gives 1.6 and 1.5, so common_ratio
			// is 1.5, the content is 1200 wide, and screen_left is (1280 - 1200) / 2 = 40,
			// centring it.
			common_ratio = height_ratio;
			screen_top = 0;
			screen_left = (screen_width - (int)(fix_screen_width * common_ratio)) / 2;
		} else { 
			// Equal ratios, such as 1600x960 giving 2.0 on both axes, fill the screen with no
			// offset.
			common_ratio = width_ratio;
			screen_left = 0;
			screen_top = 0;
		}

		// Scaled content rectangle. In the 1280x720 case this is 1200x720, spanning x 40..1240 and
		// y 0..720.
		final_width = (int)(fix_screen_width * common_ratio);
		final_height = (int)(fix_screen_height * common_ratio);
		screen_right = screen_left + final_width;
		screen_bottom = screen_top + final_height;
		pointerCount = 0;
		// Clears the first column of the three touch slots that match pointer_max.
		touchxy[0][0] = 0;
		touchxy[1][0] = 0;
		touchxy[2][0] = 0;
		
		music_mp01 = new MediaPlayer();
		// Up to 20 streams can play at once on the music stream. load returns an id right away
		// while decoding continues, so play calls made before it finishes may stay silent.
		sound_pool01 = new SoundPool(20,AudioManager.STREAM_MUSIC,5);
        
		// The returned ids are kept in fields and arrays so later code can pass them to the pool's
		// play call.
		touch_sound01 = sound_pool01.load(this, R.raw.touch_sound01, 1);
		touch_sound02 = sound_pool01.load(this, R.raw.touch_sound02, 1);
		
		good_sound01 = sound_pool01.load(this, R.raw.good01, 1);
		
		oil_sound01[0] = sound_pool01.load(this, R.raw.oil_a00, 1);
		oil_sound01[1] = sound_pool01.load(this, R.raw.oil_b00, 1);
		
		//-------------------------------------------------------------
		/*
		 * English read voice
		 */
		en_voice[0][0] = sound_pool01.load(this, R.raw.en_voc_a00, 1);
		en_voice[0][1] = sound_pool01.load(this, R.raw.en_voc_a01, 1);
		en_voice[0][2] = sound_pool01.load(this, R.raw.en_voc_a02, 1);
		en_voice[0][3] = sound_pool01.load(this, R.raw.en_voc_a03, 1);
		en_voice[0][4] = sound_pool01.load(this, R.raw.en_voc_a04, 1);
		en_voice[0][5] = sound_pool01.load(this, R.raw.en_voc_a05, 1);
		en_voice[0][6] = sound_pool01.load(this, R.raw.en_voc_a06, 1);
		en_voice[0][7] = sound_pool01.load(this, R.raw.en_voc_a07, 1);
		en_voice[0][8] = sound_pool01.load(this, R.raw.en_voc_a08, 1);
		en_voice[0][9] = sound_pool01.load(this, R.raw.en_voc_a09, 1);
		en_voice[0][10] = sound_pool01.load(this, R.raw.en_voc_a10, 1);
		en_voice[0][11] = sound_pool01.load(this, R.raw.en_voc_a11, 1);
		en_voice[0][12] = sound_pool01.load(this, R.raw.en_voc_a12, 1);
		en_voice[0][13] = sound_pool01.load(this, R.raw.en_voc_a13, 1);
		en_voice[0][14] = sound_pool01.load(this, R.raw.en_voc_a14, 1);
		en_voice[0][15] = sound_pool01.load(this, R.raw.en_voc_a15, 1);
		en_voice[0][16] = sound_pool01.load(this, R.raw.en_voc_a16, 1);
		en_voice[0][17] = sound_pool01.load(this, R.raw.en_voc_a17, 1);
		en_voice[0][18] = sound_pool01.load(this, R.raw.en_voc_a18, 1);
		en_voice[0][19] = sound_pool01.load(this, R.raw.en_voc_a19, 1);
		en_voice[0][20] = sound_pool01.load(this, R.raw.en_voc_a20, 1);
		en_voice[0][21] = sound_pool01.load(this, R.raw.en_voc_a21, 1);
		en_voice[0][22] = sound_pool01.load(this, R.raw.en_voc_a22, 1);
		en_voice[0][23] = sound_pool01.load(this, R.raw.en_voc_a23, 1);
		en_voice[0][24] = sound_pool01.load(this, R.raw.en_voc_a24, 1);
		en_voice[0][25] = sound_pool01.load(this, R.raw.en_voc_a25, 1);
		
		//-------------------------------------------------------------
		/*
		 * number read voice
		 */
		number_voice[2][0] = sound_pool01.load(this, R.raw.number_voc_c00, 1);
		number_voice[2][1] = sound_pool01.load(this, R.raw.number_voc_c01, 1);
		number_voice[2][2] = sound_pool01.load(this, R.raw.number_voc_c02, 1);
		number_voice[2][3] = sound_pool01.load(this, R.raw.number_voc_c03, 1);
		number_voice[2][4] = sound_pool01.load(this, R.raw.number_voc_c04, 1);
		number_voice[2][5] = sound_pool01.load(this, R.raw.number_voc_c05, 1);
		number_voice[2][6] = sound_pool01.load(this, R.raw.number_voc_c06, 1);
		number_voice[2][7] = sound_pool01.load(this, R.raw.number_voc_c07, 1);
		number_voice[2][8] = sound_pool01.load(this, R.raw.number_voc_c08, 1);
		number_voice[2][9] = sound_pool01.load(this, R.raw.number_voc_c09, 1);
		number_voice[2][10] = sound_pool01.load(this, R.raw.number_voc_c10, 1);
		// Slots 11, 14–16, 18 and 19 of this row are skipped and keep the id 0.
		number_voice[2][12] = sound_pool01.load(this, R.raw.number_voc_c12, 1);
		number_voice[2][13] = sound_pool01.load(this, R.raw.number_voc_c13, 1);
		number_voice[2][17] = sound_pool01.load(this, R.raw.number_voc_c17, 1);
		//-------------------------------------------------------------
		pass_voice[0][0] = sound_pool01.load(this, R.raw.pass_voc_a00, 1);
		pass_voice[0][1] = sound_pool01.load(this, R.raw.pass_voc_a01, 1);
		pass_voice[0][2] = sound_pool01.load(this, R.raw.pass_voc_a02, 1);
		pass_voice[0][3] = sound_pool01.load(this, R.raw.pass_voc_a03, 1);
		pass_voice[0][4] = sound_pool01.load(this, R.raw.pass_voc_a04, 1);
		//-------------------------------------------------------------
		pass_voice[1][0] = sound_pool01.load(this, R.raw.pass_voc_b00, 1);
		pass_voice[1][1] = sound_pool01.load(this, R.raw.pass_voc_b01, 1);
		pass_voice[1][2] = sound_pool01.load(this, R.raw.pass_voc_b02, 1);
		pass_voice[1][3] = sound_pool01.load(this, R.raw.pass_voc_b03, 1);
		pass_voice[1][4] = sound_pool01.load(this, R.raw.pass_voc_b04, 1);
		//-------------------------------------------------------------
		fail_voice[0][0] = sound_pool01.load(this, R.raw.fail_voc_a00, 1);
		fail_voice[0][1] = sound_pool01.load(this, R.raw.fail_voc_a01, 1);
		fail_voice[0][2] = sound_pool01.load(this, R.raw.fail_voc_a02, 1);
		fail_voice[0][3] = sound_pool01.load(this, R.raw.fail_voc_a03, 1);
		fail_voice[0][4] = sound_pool01.load(this, R.raw.fail_voc_a04, 1);
		//-------------------------------------------------------------
		fail_voice[1][0] = sound_pool01.load(this, R.raw.fail_voc_b00, 1);
		fail_voice[1][1] = sound_pool01.load(this, R.raw.fail_voc_b01, 1);
		fail_voice[1][2] = sound_pool01.load(this, R.raw.fail_voc_b02, 1);
		fail_voice[1][3] = sound_pool01.load(this, R.raw.fail_voc_b03, 1);
		fail_voice[1][4] = sound_pool01.load(this, R.raw.fail_voc_b04, 1);
		//-------------------------------------------------------------
		setContentView(new MedicalView(this));
		setupAds();
	}

	@Override
	protected void onDestroy() {
		// Only timer02–timer04 have scheduled tasks; cancelling them stops their threads before
		// the audio is freed.
		timer02.cancel();
		timer03.cancel();
		timer04.cancel();
		// Releases the pool and the current player before the superclass teardown, so no sound is
		// left playing after the activity ends.
		sound_pool01.release();
		music_mp01.release();
		super.onDestroy();
	}


	// Ads Manager: 封裝google AdMob
	private void setupAds() {
		// Wrap-content banner pinned to the right edge of the frame.
		FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(
		                                                FrameLayout.LayoutParams.WRAP_CONTENT,
		                                                FrameLayout.LayoutParams.WRAP_CONTENT,
		                                                Gravity.RIGHT);
		// Fixed banner size; the ad unit id is set before the view is added and the request sent.
		mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		addContentView(mAdView, adLayoutParams);

		AdRequest.Builder builder = new AdRequest.Builder();
		// Requests an ad with default parameters; the banner fills in once the ad arrives.
		mAdView.loadAd(builder.build());
	}
	
	
//----------------------------------------------------------

    private final static int read_state_count_set = 2;
/*
 * -------------------------------------------------------------------------
 * getRandom parameter
 * -------------------------------------------------------------------------
 */	
	 final int getRandom(int min , int max)
	  {
	   	// Returns a value between min and max inclusive, and also stores it in random_function.
	   	// For example, min 0 and max 25 give a remainder modulo 26, so 0..25 before min is added.
	   	Random number = new Random();
	   	random_function = (Math.abs(number.nextInt())%(max+1-min)+min); 
	   	if( random_function == (max+1))
	   		random_function--;
	   	return random_function;
	  }
	 
	 /**
	  * Seeds a new Random with the current millisecond time. Calls within the same millisecond and
	  * with the same bounds return the same value.
	  */
	 private int TimeMillisRandom(int min , int max) {
	 	long time_Seed = System.currentTimeMillis();//取得系統時間
	   	Random rnd = new Random();
	   	rnd.setSeed(time_Seed);
	   	// nextInt(max - min + 1) + min covers min..max inclusive. For example, (1,4) becomes
	   	// nextInt(4) + 1, which is 1..4. max below min makes nextInt throw
	   	// IllegalArgumentException.
	   	int random_value = rnd.nextInt( max - min + 1) + min;
	   	return random_value;
	 }
	 
	/**
	 * Replaces the current track with the raw resource music_index and loops it. When music_enable
	 * is not 1, nothing happens and the old player is left alone.
	 */
	private void play_music(int music_index) {
		
		if( music_enable == 1 ) 
		{
            try {
            	// The old player is reset and released before the field points to the new one, so
            	// only one player is alive after the swap. An IllegalStateException is printed and
            	// not rethrown.
            	music_mp01.reset();
            	music_mp01.release();
            	music_mp01 = MediaPlayer.create(this, music_index);
                music_mp01.setLooping(true);
                music_mp01.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
		}	
	}
	
	/**
	 * Same swap as play_music, but it stops the old player before resetting it and has no catch,
	 * so any IllegalStateException reaches the caller.
	 */
	private void play_music_save(int music_index) {
		
		if( music_enable == 1 ) 
		{
			music_mp01.stop();
        	music_mp01.reset();
        	music_mp01.release();
        	music_mp01 = MediaPlayer.create(this, music_index);
            music_mp01.setLooping(true);
            music_mp01.start();
		}	
	}

}
