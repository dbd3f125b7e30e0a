/*
 * Immutable CircleInfo in which the name is required and the id may be null. equals compares
 * against any CircleInfo through its getters, and hashCode combines the same three fields.
 */
package pledge;

public final class CircleInfoModel extends CircleInfo {

    public final String id;
    public final String name;
    public final int priority;

    public CircleInfoModel(String id, String name, int priority) {
        this.id = id;
        // Only the name is checked, so id may be null and equals and hashCode handle that case.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.priority = priority;
    }

    @Override
    public String getCircleId() {
        return id;
    }

    @Override
    public String getCircleName() {
        return name;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any CircleInfo subtype with the same id, name and priority is equal.
        if (o instanceof CircleInfo) {
            CircleInfo that = (CircleInfo) o;
            return (id == null ? that.getCircleId() == null : id.equals(that.getCircleId()))
                    && name.equals(that.getCircleName()) && priority == that.getPriority();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null id hashes as 0, and priority is XORed in last without a final multiply.
        return (((id == null ? 0 : id.hashCode()) ^ 0xf4243) * 1000003 ^ name.hashCode()) * 1000003 ^ priority;
    }

    @Override
    public String toString() {
        return new StringBuilder("CircleInfoModel{id=").append(id).append(", name=").append(name)
                .append(", priority=").append(priority).append("}").toString();
    }
}
