import android.view.ViewGroup
import com.ads.MyInterstitialAd
import com.ads.MyNativeAd
import com.ads.SingleDialogAd
import com.braverex.jieya.GameTestBase
import com.vivo.mobilead.unified.base.AdParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** In the default package, where DialogAd is. */
class AdUnitsTest : GameTestBase() {

    @Test
    fun interstitialReportsReadyShowsOnShowAdAndBringsTheBannerOnClose() {
        val game = launchGame()
        val results = mutableListOf<Boolean>()
        val ad = MyInterstitialAd("YOUR_INTERSTITIAL_POS_ID_1")
        ad.show { results += it }
        // The load answer is posted to the main looper, so results stays empty until idle() runs
        // it.
        idle()
        assertEquals(listOf(true), results)
        assertNull(ShadowDialog.getLatestDialog())
        ad.showAd()
        assertTrue(logs().contains("OpEvent appEve 41000"))
        val dialog = ShadowDialog.getLatestDialog()
        // The ad view is the only child of the dialog's content frame.
        dialog.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).performClick()
        assertTrue(logs().contains("OpEvent appEve 42000"))
        dialog.dismiss()
        idle()
        assertVisibleBanner(game)
        AdParams.failingPosIds += "YOUR_INTERSTITIAL_POS_ID_2"
        MyInterstitialAd("YOUR_INTERSTITIAL_POS_ID_2").show { results += it }
        idle()
        assertEquals(listOf(true, false), results)
    }

    @Test
    fun nativeSingleDialogAndDialogAdsReportFalseAtOnce() {
        val results = mutableListOf<Boolean>()
        MyNativeAd("YOUR_NATIVE_POS_ID", 0).show { results += it }
        SingleDialogAd("YOUR_INTERSTITIAL_POS_ID_1").show { results += it }
        DialogAd("YOUR_INTERSTITIAL_POS_ID_1").show { results += it }
        assertEquals(listOf(false, false, false), results)
    }
}
