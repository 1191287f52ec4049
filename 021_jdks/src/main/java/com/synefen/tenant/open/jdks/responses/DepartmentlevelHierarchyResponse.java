/*
 * Models one node of a supervising-department tree. Each node holds a code, a name, two linkage
 * codes that @JsonIgnore hides from JSON, a selectable flag and a mutable collection of child
 * nodes. Trees are built through create or the public constructor and grown with addAll, and
 * contain searches a node together with all its descendants. The selectable flag is computed once,
 * from the name and the topElement argument, during construction. The private no-argument
 * constructor serves Hessian deserialization, which fills the fields afterwards.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The type Departmentlevel hierarchy response.
 */
@Schema(
        name = "DepartmentlevelHierarchyResponse",
        title = "DepartmentlevelHierarchyResponse 监管部门层级"
)
public class DepartmentlevelHierarchyResponse extends ResponseAbstract {

    /**
     * 区域/组织/机构编码
     */
    @Schema(name = "code", title = "编码")
    private final String code;

    /**
     * 区域/组织/机构名称
     */
    @Schema(name = "name;", title = "监管机构名称")
    private final String name;

    /**
     * 上级编码
     */
    @JsonIgnore
    @Schema(name = "superior", title = "上级编码")
    private final String superior;

    /**
     * indexCode
     */
    @JsonIgnore
    @Schema(name = "indexCode", title = "上级编码")
    private final String indexCode;

    /**
     * 是否可选择
     */
    @Schema(name = "selectable", title = "针对安保资源, 该选项是否是可以选择进去过滤")
    private final boolean selectable;

    /**
     * 子列
     */
    private final Collection<DepartmentlevelHierarchyResponse> children;

    /**
     * Depth-first, case-insensitive search that returns true as soon as this node's code or any
     * descendant's code matches, so a match in an early child stops the walk. A null argument does
     * not match, because equalsIgnoreCase returns false for null.
     */
    public boolean contain(String code) {
        return this.getCode().equalsIgnoreCase(code) ||
                (this.getChildren() != null && getChildren().stream().anyMatch(ii -> ii.contain(code)));
    }

    /**
     * 供Dubbo(hessian)反序列化: 字段随后由数据填充
     */
    private DepartmentlevelHierarchyResponse() {
        // Passes an empty name rather than null because the main constructor calls name.contains,
        // which would throw on null. With an empty name and topElement false, selectable starts
        // out as true.
        this(null, "", null, null, null, false);
    }

    /**
     * topElement is not stored; it only affects names that match the rule below.
     */
    public DepartmentlevelHierarchyResponse(
            String code,

            String name,
            String superior,
            String indexCode,
            Collection<DepartmentlevelHierarchyResponse> children,
            boolean topElement
    ) {
        this.code = code;
        this.name = name;
        this.superior = superior;
        this.indexCode = indexCode;
        // A null children argument is replaced by a new ArrayList, so addAll and contain can run
        // without null checks. A non-null collection is kept by reference, so later addAll calls
        // also change the caller's collection.
        if (children == null) {
            this.children = new ArrayList<>();
        } else {
            this.children = children;
        }
        // A node is non-selectable only when it is a top element, its name contains 市局 or contains
        // 总队 without 分局, and the name lacks 公交总队. For example, a top element named X市局 gets false,
        // the same name with topElement false gets true, and a top element containing 公交总队 gets
        // true.
        if (
                (name.contains("总队") && !name.contains("分局")) ||
                        name.contains("市局")
        ) {
            if (topElement && !name.contains("公交总队")) {
                this.selectable = false;
            } else {
                this.selectable = true;
            }
        } else {
            this.selectable = true;
        }

    }

    /**
     * Null or empty input is ignored. Otherwise the nodes are appended to the same collection that
     * getChildren returns, with no filtering of duplicates.
     */
    public void addAll(Collection<DepartmentlevelHierarchyResponse> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        this.getChildren().addAll(data);
    }

    /**
     * Static factory equivalent to the public constructor.
     */
    public static DepartmentlevelHierarchyResponse create(
            String code,
            String name,
            String superior,
            String indexCode,
            Collection<DepartmentlevelHierarchyResponse> children,
            boolean topElement
    ) {
        return new DepartmentlevelHierarchyResponse(code, name, superior, indexCode, children, topElement);
    }

    /**
     * Gets code.
     *
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets superior.
     *
     * @return the superior
     */
    public String getSuperior() {
        return superior;
    }

    /**
     * Gets indexCode.
     *
     * @return the indexCode
     */
    public String getIndexCode() {
        return indexCode;
    }

    /**
     * 是否可选择
     *
     * @return boolean boolean
     */
    public boolean isSelectable() {
        return selectable;
    }


    /**
     * Gets children.
     *
     * @return the children
     */
    public Collection<DepartmentlevelHierarchyResponse> getChildren() {
        // Returns the live collection, which is non-null when built by a constructor, so anything
        // a caller adds to it changes this node's subtree.
        return children;
    }
}
