// Stand-in for ActionBar-PullToRefresh's PullToRefreshAttacher (com.github.chrisbanes.actionbarpulltorefresh:library;
// the registry serves it only as an apklib, with no jar or aar). The tree names it only as the return type of
// PullToRefreshAttacherProvider, an interface nothing implements, so the type alone is written.
package uk.co.senab.actionbarpulltorefresh.library;

public class PullToRefreshAttacher {
}
