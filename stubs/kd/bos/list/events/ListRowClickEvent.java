// Host stand-in.
package kd.bos.list.events;

import kd.bos.entity.datamodel.ListSelectedRow;

public record ListRowClickEvent(ListSelectedRow getCurrentListSelectedRow) {
}
