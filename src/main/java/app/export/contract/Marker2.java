/*
 * Public marker interface that declares no members, so implementing it adds no methods.
 */
package app.export.contract;

public interface Marker2 {
}
