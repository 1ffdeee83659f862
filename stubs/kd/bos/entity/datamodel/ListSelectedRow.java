// Host stand-in.
package kd.bos.entity.datamodel;

public record ListSelectedRow(Object getPrimaryKeyValue) {
}
