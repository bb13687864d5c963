/*
 * Shows a grid of fish buttons and opens FishView for whichever one is tapped, passing a string
 * key under the "fish" extra. onCreate looks up every button, builds one shared click listener and
 * attaches it to each button. That listener plays an optional click sound and vibration, read from
 * default shared preferences, and then starts the detail screen. The same method also wires an ad
 * view through the ad library's callback interface. The options menu opens PrefActivity, and
 * onResume re-reads the two feedback switches so the new settings take effect.
 */
package zh.studio.fishing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import java.util.ArrayList;

import ru.quavatia.adlib.AdView;
import ru.quavatia.adlib.Callback;
import ru.quavatia.adlib.RequestParam;

public class Fish_catalog extends Activity {
	/**
	 * Feedback switches, read in onCreate and again in onResume, so changes made in PrefActivity
	 * apply on return.
	 */
	boolean soundCh;
	boolean vibroCh;
	/**
	 * Click sound player, created once in onCreate and reused for every tap. It is released in
	 * onDestroy, so it must not be started after that.
	 */
	MediaPlayer pl;
	/**
	 * Application context used to create the MediaPlayer, so the player holds the application
	 * context rather than this activity.
	 */
	Context localContext;
	SharedPreferences sp;

	/**
	 * Obtained once in onCreate and used for the short buzz on each tap when vibroCh is on.
	 */
	private Vibrator vibrator;
	/**
	 * Ad view from the layout. onCreate, onRestart and onResume all call it without a null check,
	 * so the layout must contain R.id.ad.
	 */
	AdView ad;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fish_catalog);

		// The preference object is stored in a field because onResume reads it again.
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		localContext = this.getApplicationContext();
		pl = MediaPlayer.create(localContext, R.raw.click);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// The default passed is the field's current value, which is false on a fresh instance, so
		// with no stored preference both sound and vibration start off.
		soundCh = sp.getBoolean("soundCh", soundCh);
		vibroCh = sp.getBoolean("vibroCh", vibroCh);

		// Loaded once and shared by every button; it is final so the anonymous listener below can
		// capture it.
		final Animation animAlpha = AnimationUtils.loadAnimation(this,
				R.anim.alpha);

		// Each lookup needs a matching id in R.layout.fish_catalog; findViewById returns null
		// otherwise, and the setOnClickListener call further down would then throw a
		// NullPointerException.
		Button beloglazka = (Button) findViewById(R.id.ll_beloglazka);
		Button beluga = (Button) findViewById(R.id.ll_beluga);
		Button beliy_amur = (Button) findViewById(R.id.ll_beliy_amur);
		Button bystryanka = (Button) findViewById(R.id.ll_bystryanka);
		Button bychok_kruglyak = (Button) findViewById(R.id.ll_bychok_kruglyak);
		Button bychok_cucyk = (Button) findViewById(R.id.ll_bychok_cucyk);
		Button verhovka_ob = (Button) findViewById(R.id.ll_verhovka_ob);
		Button vobla = (Button) findViewById(R.id.ll_vobla);
		Button viun_ob = (Button) findViewById(R.id.ll_viun_ob);
		Button golavl = (Button) findViewById(R.id.ll_golavl);
		Button golec_usatyi = (Button) findViewById(R.id.ll_golec_usatyi);
		Button golyan_ob = (Button) findViewById(R.id.ll_golyan_ob);
		Button gorbusha = (Button) findViewById(R.id.ll_gorbusha);
		Button gorchak = (Button) findViewById(R.id.ll_gorchak);
		Button gustera = (Button) findViewById(R.id.ll_gustera);
		Button elec_ob = (Button) findViewById(R.id.ll_elec_ob);
		Button ersh_ob = (Button) findViewById(R.id.ll_ersh_ob);
		Button zmeegolov = (Button) findViewById(R.id.ll_zmeegolov);
		Button zhereh_ob = (Button) findViewById(R.id.ll_zhereh_ob);
		Button igla_chernomor = (Button) findViewById(R.id.ll_igla_chernomor);
		Button kambala_rech = (Button) findViewById(R.id.ll_kambala_rech);
		Button karas_ob = (Button) findViewById(R.id.ll_karas_ob);
		Button karas_serebryanniy = (Button) findViewById(R.id.ll_karas_serebryanniy);
		Button karp = (Button) findViewById(R.id.ll_karp);
		Button kolushka_devyatiiglaya = (Button) findViewById(R.id.ll_kolushka_devyatiiglaya);
		Button kolushka_trehiglaya = (Button) findViewById(R.id.ll_kolushka_trehiglaya);
		Button korushka_europeyskaya = (Button) findViewById(R.id.ll_korushka_europeyskaya);
		Button krasnoperka = (Button) findViewById(R.id.ll_krasnoperka);
		Button kumzha = (Button) findViewById(R.id.ll_kumzha);
		Button lenok = (Button) findViewById(R.id.ll_lenok);
		Button lesh = (Button) findViewById(R.id.ll_lesh);
		Button lin = (Button) findViewById(R.id.ll_lin);
		Button losos_atlant = (Button) findViewById(R.id.ll_losos_atlant);
		Button minoga_kasp = (Button) findViewById(R.id.ll_minoga_kasp);
		Button minoga_rech = (Button) findViewById(R.id.ll_minoga_rech);
		Button minoga_ruch = (Button) findViewById(R.id.ll_minoga_ruch);
		Button muksun = (Button) findViewById(R.id.ll_muksun);
		Button navaga = (Button) findViewById(R.id.ll_navaga);
		Button nalim = (Button) findViewById(R.id.ll_nalim);
		Button nelma = (Button) findViewById(R.id.ll_nelma);
		Button okun_rech = (Button) findViewById(R.id.ll_okun_rech);
		Button omul_arct = (Button) findViewById(R.id.ll_omul_arct);
		Button osetr_rus = (Button) findViewById(R.id.ll_osetr_rus);
		Button paliya = (Button) findViewById(R.id.ll_paliya);
		Button pelyad = (Button) findViewById(R.id.ll_pelyad);
		Button peskar = (Button) findViewById(R.id.ll_peskar);
		Button plotva = (Button) findViewById(R.id.ll_plotva);
		Button podkamenshik_ob = (Button) findViewById(R.id.ll_podkamenshik_ob);
		Button podust_ob = (Button) findViewById(R.id.ll_podust_ob);
		Button rotan_golov = (Button) findViewById(R.id.ll_rotan_golov);
		Button rybec = (Button) findViewById(R.id.ll_rybec);
		Button ryapushka_europ = (Button) findViewById(R.id.ll_ryapushka_europ);
		Button sevruga = (Button) findViewById(R.id.ll_sevruga);
		Button seld_kasp = (Button) findViewById(R.id.ll_seld_kasp);
		Button sig_ob = (Button) findViewById(R.id.ll_sig_ob);
		Button sinec = (Button) findViewById(R.id.ll_sinec);
		Button som_ob = (Button) findViewById(R.id.ll_som_ob);
		Button sterlyad = (Button) findViewById(R.id.ll_sterlyad);
		Button sudak_volzh = (Button) findViewById(R.id.ll_sudak_volzh);
		Button sudak_ob = (Button) findViewById(R.id.ll_sudak_ob);
		Button taymen_ob = (Button) findViewById(R.id.ll_taymen_ob);
		Button tolstolobik_bel = (Button) findViewById(R.id.ll_tolstolobik_bel);
		Button tolstolobik_pestr = (Button) findViewById(R.id.ll_tolstolobik_pestr);
		Button tulka_chernomor = (Button) findViewById(R.id.ll_tulka_chernomor);
		Button ugor_rech = (Button) findViewById(R.id.ll_ugor_rech);
		Button ukleyka = (Button) findViewById(R.id.ll_ukleyka);
		Button usach_krym = (Button) findViewById(R.id.ll_usach_krym);
		Button harius_europ = (Button) findViewById(R.id.ll_harius_europ);
		Button harius_sib = (Button) findViewById(R.id.ll_harius_sib);
		Button chehon = (Button) findViewById(R.id.ll_chehon);
		Button ship = (Button) findViewById(R.id.ll_ship);
		Button shipovka_ob = (Button) findViewById(R.id.ll_shipovka_ob);
		Button shuka_ob = (Button) findViewById(R.id.ll_shuka_ob);
		Button yaz = (Button) findViewById(R.id.ll_yaz);

		// A single Intent is reused for every tap; each case overwrites the "fish" extra before
		// startActivity, so a launch carries only the most recent key.
		final Intent view = new Intent(this, FishView.class);

		// One listener serves all 74 buttons and tells them apart by view id. Feedback runs first
		// for any view, and the switch then chooses the key. An id with no case still animates,
		// clicks and vibrates, but opens nothing.
		View.OnClickListener oclBtn = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Played on the tapped view itself, so only that button fades.
				v.startAnimation(animAlpha);
				if (soundCh) {
					// The same player is reused each time. After playback completes, start() plays
					// again from the beginning; a tap while the sound is still playing has no
					// effect on the player.
					pl.start();
				}
				if (vibroCh)
					vibrator.vibrate(30);
				// Each case maps an id to the key that FishView receives. The key is the id name
				// without its "ll_" prefix, so R.id.ll_karp sends "karp". A new fish needs a
				// button, a case here and a listener line below.
				switch (v.getId()) {

				// First of the cases; like every case, it sets the key and launches FishView in
				// two steps before breaking out.
				case R.id.ll_beloglazka:
					view.putExtra("fish", "beloglazka");
					startActivity(view);
					break;

				case R.id.ll_beluga:
					view.putExtra("fish", "beluga");
					startActivity(view);
					break;

				case R.id.ll_beliy_amur:
					view.putExtra("fish", "beliy_amur");
					startActivity(view);
					break;

				case R.id.ll_bystryanka:
					view.putExtra("fish", "bystryanka");
					startActivity(view);
					break;

				case R.id.ll_bychok_kruglyak:
					view.putExtra("fish", "bychok_kruglyak");
					startActivity(view);
					break;

				case R.id.ll_bychok_cucyk:
					view.putExtra("fish", "bychok_cucyk");
					startActivity(view);
					break;

				case R.id.ll_verhovka_ob:
					view.putExtra("fish", "verhovka_ob");
					startActivity(view);
					break;

				case R.id.ll_vobla:
					view.putExtra("fish", "vobla");
					startActivity(view);
					break;

				case R.id.ll_viun_ob:
					view.putExtra("fish", "viun_ob");
					startActivity(view);
					break;

				case R.id.ll_golavl:
					view.putExtra("fish", "golavl");
					startActivity(view);
					break;

				case R.id.ll_golec_usatyi:
					view.putExtra("fish", "golec_usatyi");
					startActivity(view);
					break;

				case R.id.ll_golyan_ob:
					view.putExtra("fish", "golyan_ob");
					startActivity(view);
					break;

				case R.id.ll_gorbusha:
					view.putExtra("fish", "gorbusha");
					startActivity(view);
					break;

				case R.id.ll_gorchak:
					view.putExtra("fish", "gorchak");
					startActivity(view);
					break;

				case R.id.ll_gustera:
					view.putExtra("fish", "gustera");
					startActivity(view);
					break;

				case R.id.ll_elec_ob:
					view.putExtra("fish", "elec_ob");
					startActivity(view);
					break;

				case R.id.ll_ersh_ob:
					view.putExtra("fish", "ersh_ob");
					startActivity(view);
					break;

				case R.id.ll_zmeegolov:
					view.putExtra("fish", "zmeegolov");
					startActivity(view);
					break;

				case R.id.ll_zhereh_ob:
					view.putExtra("fish", "zhereh_ob");
					startActivity(view);
					break;

				case R.id.ll_igla_chernomor:
					view.putExtra("fish", "igla_chernomor");
					startActivity(view);
					break;

				case R.id.ll_kambala_rech:
					view.putExtra("fish", "kambala_rech");
					startActivity(view);
					break;

				case R.id.ll_karas_ob:
					view.putExtra("fish", "karas_ob");
					startActivity(view);
					break;

				// Keys must match exactly what FishView looks up, including spellings like
				// "karas_serebryanniy" with a double n.
				case R.id.ll_karas_serebryanniy:
					view.putExtra("fish", "karas_serebryanniy");
					startActivity(view);
					break;

				case R.id.ll_karp:
					view.putExtra("fish", "karp");
					startActivity(view);
					break;

				case R.id.ll_kolushka_devyatiiglaya:
					view.putExtra("fish", "kolushka_devyatiiglaya");
					startActivity(view);
					break;

				case R.id.ll_kolushka_trehiglaya:
					view.putExtra("fish", "kolushka_trehiglaya");
					startActivity(view);
					break;

				case R.id.ll_korushka_europeyskaya:
					view.putExtra("fish", "korushka_europeyskaya");
					startActivity(view);
					break;

				case R.id.ll_krasnoperka:
					view.putExtra("fish", "krasnoperka");
					startActivity(view);
					break;

				case R.id.ll_kumzha:
					view.putExtra("fish", "kumzha");
					startActivity(view);
					break;

				case R.id.ll_lenok:
					view.putExtra("fish", "lenok");
					startActivity(view);
					break;

				case R.id.ll_lesh:
					view.putExtra("fish", "lesh");
					startActivity(view);
					break;

				case R.id.ll_lin:
					view.putExtra("fish", "lin");
					startActivity(view);
					break;

				case R.id.ll_losos_atlant:
					view.putExtra("fish", "losos_atlant");
					startActivity(view);
					break;

				case R.id.ll_minoga_kasp:
					view.putExtra("fish", "minoga_kasp");
					startActivity(view);
					break;

				case R.id.ll_minoga_rech:
					view.putExtra("fish", "minoga_rech");
					startActivity(view);
					break;

				case R.id.ll_minoga_ruch:
					view.putExtra("fish", "minoga_ruch");
					startActivity(view);
					break;

				case R.id.ll_muksun:
					view.putExtra("fish", "muksun");
					startActivity(view);
					break;

				case R.id.ll_navaga:
					view.putExtra("fish", "navaga");
					startActivity(view);
					break;

				case R.id.ll_nalim:
					view.putExtra("fish", "nalim");
					startActivity(view);
					break;

				case R.id.ll_nelma:
					view.putExtra("fish", "nelma");
					startActivity(view);
					break;

				case R.id.ll_okun_rech:
					view.putExtra("fish", "okun_rech");
					startActivity(view);
					break;

				case R.id.ll_omul_arct:
					view.putExtra("fish", "omul_arct");
					startActivity(view);
					break;

				// Keys may carry a suffix that separates related species, as in "osetr_rus" versus
				// the other sturgeon keys "beluga", "sevruga" and "sterlyad".
				case R.id.ll_osetr_rus:
					view.putExtra("fish", "osetr_rus");
					startActivity(view);
					break;

				case R.id.ll_paliya:
					view.putExtra("fish", "paliya");
					startActivity(view);
					break;

				case R.id.ll_pelyad:
					view.putExtra("fish", "pelyad");
					startActivity(view);
					break;

				case R.id.ll_peskar:
					view.putExtra("fish", "peskar");
					startActivity(view);
					break;

				case R.id.ll_plotva:
					view.putExtra("fish", "plotva");
					startActivity(view);
					break;

				case R.id.ll_podkamenshik_ob:
					view.putExtra("fish", "podkamenshik_ob");
					startActivity(view);
					break;

				case R.id.ll_podust_ob:
					view.putExtra("fish", "podust_ob");
					startActivity(view);
					break;

				case R.id.ll_rotan_golov:
					view.putExtra("fish", "rotan_golov");
					startActivity(view);
					break;

				case R.id.ll_rybec:
					view.putExtra("fish", "rybec");
					startActivity(view);
					break;

				case R.id.ll_ryapushka_europ:
					view.putExtra("fish", "ryapushka_europ");
					startActivity(view);
					break;

				case R.id.ll_sevruga:
					view.putExtra("fish", "sevruga");
					startActivity(view);
					break;

				case R.id.ll_seld_kasp:
					view.putExtra("fish", "seld_kasp");
					startActivity(view);
					break;

				case R.id.ll_sig_ob:
					view.putExtra("fish", "sig_ob");
					startActivity(view);
					break;

				case R.id.ll_sinec:
					view.putExtra("fish", "sinec");
					startActivity(view);
					break;

				case R.id.ll_som_ob:
					view.putExtra("fish", "som_ob");
					startActivity(view);
					break;

				case R.id.ll_sterlyad:
					view.putExtra("fish", "sterlyad");
					startActivity(view);
					break;

				// Two keys share the stem "sudak" and differ only by suffix ("_volzh" and "_ob"),
				// so each case must send its own full key.
				case R.id.ll_sudak_volzh:
					view.putExtra("fish", "sudak_volzh");
					startActivity(view);
					break;

				case R.id.ll_sudak_ob:
					view.putExtra("fish", "sudak_ob");
					startActivity(view);
					break;

				case R.id.ll_taymen_ob:
					view.putExtra("fish", "taymen_ob");
					startActivity(view);
					break;

				case R.id.ll_tolstolobik_bel:
					view.putExtra("fish", "tolstolobik_bel");
					startActivity(view);
					break;

				case R.id.ll_tolstolobik_pestr:
					view.putExtra("fish", "tolstolobik_pestr");
					startActivity(view);
					break;

				case R.id.ll_tulka_chernomor:
					view.putExtra("fish", "tulka_chernomor");
					startActivity(view);
					break;

				case R.id.ll_ugor_rech:
					view.putExtra("fish", "ugor_rech");
					startActivity(view);
					break;

				case R.id.ll_ukleyka:
					view.putExtra("fish", "ukleyka");
					startActivity(view);
					break;

				case R.id.ll_usach_krym:
					view.putExtra("fish", "usach_krym");
					startActivity(view);
					break;

				case R.id.ll_harius_europ:
					view.putExtra("fish", "harius_europ");
					startActivity(view);
					break;

				case R.id.ll_harius_sib:
					view.putExtra("fish", "harius_sib");
					startActivity(view);
					break;

				case R.id.ll_chehon:
					view.putExtra("fish", "chehon");
					startActivity(view);
					break;

				case R.id.ll_ship:
					view.putExtra("fish", "ship");
					startActivity(view);
					break;

				case R.id.ll_shipovka_ob:
					view.putExtra("fish", "shipovka_ob");
					startActivity(view);
					break;

				case R.id.ll_shuka_ob:
					view.putExtra("fish", "shuka_ob");
					startActivity(view);
					break;

				// Last case; a tap on ll_yaz sends "yaz". Without the break, control would simply
				// leave the switch, since nothing follows.
				case R.id.ll_yaz:
					view.putExtra("fish", "yaz");
					startActivity(view);
					break;

				}

			}
		};

		// Registration covers the same 74 buttons as the switch cases. A button left out here
		// never responds, even if its case exists.
		beloglazka.setOnClickListener(oclBtn);
		beluga.setOnClickListener(oclBtn);
		beliy_amur.setOnClickListener(oclBtn);
		bystryanka.setOnClickListener(oclBtn);
		bychok_kruglyak.setOnClickListener(oclBtn);
		bychok_cucyk.setOnClickListener(oclBtn);
		verhovka_ob.setOnClickListener(oclBtn);
		vobla.setOnClickListener(oclBtn);
		viun_ob.setOnClickListener(oclBtn);
		golavl.setOnClickListener(oclBtn);
		golec_usatyi.setOnClickListener(oclBtn);
		golyan_ob.setOnClickListener(oclBtn);
		gorbusha.setOnClickListener(oclBtn);
		gorchak.setOnClickListener(oclBtn);
		gustera.setOnClickListener(oclBtn);
		elec_ob.setOnClickListener(oclBtn);
		ersh_ob.setOnClickListener(oclBtn);
		zmeegolov.setOnClickListener(oclBtn);
		zhereh_ob.setOnClickListener(oclBtn);
		igla_chernomor.setOnClickListener(oclBtn);
		kambala_rech.setOnClickListener(oclBtn);
		karas_ob.setOnClickListener(oclBtn);
		karas_serebryanniy.setOnClickListener(oclBtn);
		karp.setOnClickListener(oclBtn);
		kolushka_devyatiiglaya.setOnClickListener(oclBtn);
		kolushka_trehiglaya.setOnClickListener(oclBtn);
		korushka_europeyskaya.setOnClickListener(oclBtn);
		krasnoperka.setOnClickListener(oclBtn);
		kumzha.setOnClickListener(oclBtn);
		lenok.setOnClickListener(oclBtn);
		lesh.setOnClickListener(oclBtn);
		lin.setOnClickListener(oclBtn);
		losos_atlant.setOnClickListener(oclBtn);
		minoga_kasp.setOnClickListener(oclBtn);
		minoga_rech.setOnClickListener(oclBtn);
		minoga_ruch.setOnClickListener(oclBtn);
		muksun.setOnClickListener(oclBtn);
		navaga.setOnClickListener(oclBtn);
		nalim.setOnClickListener(oclBtn);
		nelma.setOnClickListener(oclBtn);
		okun_rech.setOnClickListener(oclBtn);
		omul_arct.setOnClickListener(oclBtn);
		osetr_rus.setOnClickListener(oclBtn);
		paliya.setOnClickListener(oclBtn);
		pelyad.setOnClickListener(oclBtn);
		peskar.setOnClickListener(oclBtn);
		plotva.setOnClickListener(oclBtn);
		podkamenshik_ob.setOnClickListener(oclBtn);
		podust_ob.setOnClickListener(oclBtn);
		rotan_golov.setOnClickListener(oclBtn);
		rybec.setOnClickListener(oclBtn);
		ryapushka_europ.setOnClickListener(oclBtn);
		sevruga.setOnClickListener(oclBtn);
		seld_kasp.setOnClickListener(oclBtn);
		sig_ob.setOnClickListener(oclBtn);
		sinec.setOnClickListener(oclBtn);
		som_ob.setOnClickListener(oclBtn);
		sterlyad.setOnClickListener(oclBtn);
		sudak_volzh.setOnClickListener(oclBtn);
		sudak_ob.setOnClickListener(oclBtn);
		taymen_ob.setOnClickListener(oclBtn);
		tolstolobik_bel.setOnClickListener(oclBtn);
		tolstolobik_pestr.setOnClickListener(oclBtn);
		tulka_chernomor.setOnClickListener(oclBtn);
		ugor_rech.setOnClickListener(oclBtn);
		ukleyka.setOnClickListener(oclBtn);
		usach_krym.setOnClickListener(oclBtn);
		harius_europ.setOnClickListener(oclBtn);
		harius_sib.setOnClickListener(oclBtn);
		chehon.setOnClickListener(oclBtn);
		ship.setOnClickListener(oclBtn);
		shipovka_ob.setOnClickListener(oclBtn);
		shuka_ob.setOnClickListener(oclBtn);
		yaz.setOnClickListener(oclBtn);

		// The ad is looked up after all buttons are wired, so ad setup runs last in onCreate.
		ad = (AdView) findViewById(R.id.ad);

		// The listener is attached before ad.init() is called below. It handles two hooks: init
		// sends the start-up request, and callback reacts to named events.
		ad.setOnApiListener(new Callback() {

			@Override
			public void init() {

				// Builds a one-element parameter list for the "initAd" request.
				ArrayList<RequestParam> al = new ArrayList<RequestParam>();
				RequestParam rp = new RequestParam();
				rp.name = "environmentVars";
				// The value is a single string of name:value pairs separated by '|', here pad_id
				// and block_id.
				rp.value = "pad_id:YOUR_PAD_ID|block_id:YOUR_BLOCK_ID";
				al.add(rp);
				ad.api("initAd", al);
			}

			@Override
			public void callback(String event, String param) {
				// Only the "AdLoaded" event is handled, and it starts the ad; every other event
				// name and its param are ignored.
				if (event.equals("AdLoaded")) {
					ad.api("startAd");
				}
			}
		});
		// Starts the ad library's initialization once the listener above is in place.
		ad.init();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds one item with group 1, item id 2, order 2 and the Russian title "Настройки", using
		// the platform's preferences icon. The id 2 must match the case in onOptionsItemSelected.
		menu.add(1, 2, 2, "Настройки").setIcon(
				android.R.drawable.ic_menu_preferences);
		// Returning true makes the menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only item id 2 is handled; any other item falls through the switch, and true is still
		// returned.
		switch (item.getItemId()) {

		case 2:
			// PrefActivity is expected to store the "soundCh" and "vibroCh" keys, which onResume
			// reads back when this screen returns.
			Intent settings = new Intent(this, PrefActivity.class);
			startActivity(settings);
			break;
		}
		return true;
	}

	@Override
	protected void onRestart() {
		// On return from the stopped state Android calls onRestart and then onResume, so
		// "resumeAd" is sent from both in that sequence.
		super.onRestart();
		ad.api("resumeAd");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads both switches on each resume so changes made in PrefActivity apply without
		// recreating the activity. The current value serves as the default, so a missing key keeps
		// the previous setting.
		soundCh = sp.getBoolean("soundCh", soundCh);
		vibroCh = sp.getBoolean("vibroCh", vibroCh);
		// Sent on every resume, including the first one right after onCreate.
		ad.api("resumeAd");
	}
	@Override
	protected void onDestroy() {
		// The null check guards against a player that was never created. After release the player
		// must not be used, so no click handling may run past this point.
		super.onDestroy();
		if (pl != null)
			pl.release();
	}
}
