package app.content2

/**
 * Written from its callers (ContentFragment): marks a parent fragment that hosts content pages;
 * a page keeps a reference to its parent only when the parent is a ContentHost.
 */
interface ContentHost
