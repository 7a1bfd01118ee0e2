package app.account

import app.calvoria.DqError
import app.calvoria.DqResponse
import app.calvoria.DqSuccess

/** Maps a successful DQ response with the owner's mapper and rethrows the error of a failed one. */
class ResultConverter(private val owner: SearchPagerAdapter) : (DqResponse) -> Any? {
    /**
     * Any response that is not DqSuccess is cast to DqError, so any other type throws
     * ClassCastException.
     */
    override fun invoke(response: DqResponse) =
            when (val dqResponse = response.response) {
                is DqSuccess -> owner.ssfMapper.parse(dqResponse.xml)
                else -> throw (dqResponse as DqError).exception
            }
}
