/*
 * Package-private marker interface with no members; PermissionHelper implements it.
 */
package app.export.contract;

interface Unused {
}
