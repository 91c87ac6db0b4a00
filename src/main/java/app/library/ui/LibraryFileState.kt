package app.library.ui

/** Where one library file stands: being checked, downloading, ready, not published, or failed. */
interface LibraryFileState {
    typealias Ready = app.library.ui.Ready
    typealias Downloading = app.library.ui.Downloading

    data object Checking : LibraryFileState

    data object NotPublished : LibraryFileState

    data object Failed : LibraryFileState
}
