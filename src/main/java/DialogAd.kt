/**
 * Never shows an ad: show reports false at once; the rest do nothing.
 */
class DialogAd(private val adId: String) {
    
    fun show(cb: (Boolean) -> Unit) {
        cb.invoke(false)
    }
    fun hide() {

    }



    fun showAd() {
    }

}
