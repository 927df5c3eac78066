/*
 * Builds, only when invoked, the failure text naming the given remote path.
 */
package app

internal class AddLocalPathFailureMessage(private val remotePath: String) : Function0<String> {

    override fun invoke() = "Failed to add new local path for remote path $remotePath"
}
